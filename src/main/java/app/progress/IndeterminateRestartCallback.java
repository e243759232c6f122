/*
 * When an animation ends, takes the indicator out of indeterminate mode. It then reapplies the
 * progress value and animate flag kept in BaseProgressIndicator's private fields, which
 * LibraryInternals reads by field name.
 */
package app.progress;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.BaseProgressIndicator;

import app.chip.LibraryInternals;

public final class IndeterminateRestartCallback extends Animatable2Compat.AnimationCallback {
    public final BaseProgressIndicator progressBar;

    public IndeterminateRestartCallback(BaseProgressIndicator progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        progressBar.setIndeterminate(false);
        // The animate flag is tested with Boolean.TRUE.equals, so a null field value counts as
        // false.
        progressBar.setProgressCompat((int) LibraryInternals.get(progressBar, BaseProgressIndicator.class, "storedProgress"), Boolean.TRUE.equals(LibraryInternals.get(progressBar, BaseProgressIndicator.class, "storedProgressAnimated")));
    }
}
