package app.chip;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads and writes the private members of Material library classes (Chip, ChipDrawable,
 * TextDrawableHelper, BaseProgressIndicator) that their own inner helpers use and the public API
 * does not offer; members are looked up from owner upwards. A missing member reads as null and a failed write or call does nothing.
 */
public final class LibraryInternals {
    public static Object get(Object target, Class<?> owner, String name) {
        try {
            Field field = field(owner, name);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static void set(Object target, Class<?> owner, String name, Object value) {
        try {
            Field field = field(owner, name);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    public static Object call(Object target, Class<?> owner, String name, Class<?>[] types, Object... args) {
        try {
            for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
                try {
                    Method method = c.getDeclaredMethod(name, types);
                    method.setAccessible(true);
                    return method.invoke(target, args);
                } catch (NoSuchMethodException e) {
                    // declared higher up
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
