/*
 * Cross-fades an ImageView from whatever it shows to a new drawable by stacking both in a
 * TransitionDrawable and starting it with the stored duration.
 */
package app.media;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

/**
 * Переход, который анимирует смену двух изображений,
 * плавно переходя от одного к другому.
 */
public final class CrossFadeTransition implements Transition2 {

    /**
     * Продолжительность анимации перехода между изображениями.
     */
    public final int durationMillis;

    /**
     * Включено ли перекрёстное затухание; всегда false.
     */
    public final boolean crossFadeEnabled;

    public CrossFadeTransition(int durationMillis) {
        this.durationMillis = durationMillis;
        this.crossFadeEnabled = false;
    }

    @Override
    public boolean transition(final Object resource, final ViewAdapter adapter) {
        Drawable rw = (Drawable) resource;
        // With no current drawable, a transparent layer stands in, so the new image fades in from
        // empty.
        Drawable nw = ((ImageView)adapter.getView()).getDrawable();
        if (nw == null) {
            nw = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{nw, rw});
        // With cross-fade off, the first layer stays drawn beneath while the second fades in over
        // it.
        transitionDrawable.setCrossFadeEnabled(crossFadeEnabled);
        transitionDrawable.startTransition(durationMillis);
        ((ImageView)adapter.getView()).setImageDrawable(transitionDrawable);
        // Always reports that the view's contents were replaced.
        return true;
    }
}
