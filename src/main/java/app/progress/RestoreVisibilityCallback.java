/*
 * After a hide animation ends, restores the indicator's visibility to the value stored in its
 * private visibilityAfterHide field. It skips this while an indeterminate-mode change is
 * requested.
 */
package app.progress;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.BaseProgressIndicator;

import app.chip.LibraryInternals;

public final class RestoreVisibilityCallback extends Animatable2Compat.AnimationCallback {
    public final BaseProgressIndicator progressBar;

    public RestoreVisibilityCallback(BaseProgressIndicator progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        BaseProgressIndicator progressBar = this.progressBar;
        // Boolean.TRUE.equals treats a null or missing flag as false, so in that case the stored
        // visibility is applied.
        if (!Boolean.TRUE.equals(LibraryInternals.get(progressBar, BaseProgressIndicator.class, "isIndeterminateModeChangeRequested"))) {
            progressBar.setVisibility((int) LibraryInternals.get(progressBar, BaseProgressIndicator.class, "visibilityAfterHide"));
        }
    }
}
