package app.progress;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Restores the bar's visibility when the hide animation ends.
 */
public final class RestoreVisibilityCallback extends Animatable2Compat.AnimationCallback {
    public final ProgressIndicatorView progressBar;

    public RestoreVisibilityCallback(ProgressIndicatorView progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        ProgressIndicatorView progressBar = this.progressBar;
        // When skipVisibilityRestore is set, the bar keeps whatever visibility it has now.
        if (!progressBar.skipVisibilityRestore) {
            progressBar.setVisibility(progressBar.visibilityAfterHide);
        }
    }
}
