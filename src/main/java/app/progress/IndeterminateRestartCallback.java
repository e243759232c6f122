package app.progress;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Leaves indeterminate mode when its animation ends and re-applies storedProgress.
 */
public final class IndeterminateRestartCallback extends Animatable2Compat.AnimationCallback {
    public final ProgressIndicatorView progressBar;

    public IndeterminateRestartCallback(ProgressIndicatorView progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // Indeterminate mode is switched off before the stored progress is applied.
        progressBar.setIndeterminate(false);
        progressBar.applyProgress(progressBar.storedProgress);
    }
}
