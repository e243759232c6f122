package app.ui.animation;

import android.view.View;
import com.google.android.material.motion.MaterialBackAnimationHelper;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Material's own animator listeners touch members Material keeps private or package-private
 * (a sheet's viewRef and setStateInternal, the back helper's view, the hide behavior's
 * currentAnimator); these reach them by their real names.
 */
public final class MaterialInternals {
    private MaterialInternals() {}

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static Object get(Object owner, String name) {
        try {
            return field(owner, name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The sheet behavior's view reference (BottomSheetBehavior / SideSheetBehavior viewRef). */
    public static WeakReference<?> viewRef(Object behavior) {
        return (WeakReference<?>) get(behavior, "viewRef");
    }

    /** The sheet behavior's setStateInternal(state): the state is set without settling the sheet. */
    public static void setStateInternal(Object behavior, int state) {
        for (Class<?> c = behavior.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("setStateInternal", int.class);
                m.setAccessible(true);
                m.invoke(behavior, state);
                return;
            } catch (NoSuchMethodException ignored) {
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("setStateInternal");
    }

    /** The view a back-animation helper moves. */
    public static View view(MaterialBackAnimationHelper<?> helper) {
        return (View) get(helper, "view");
    }
}
