/*
 * Shows or hides a BaseProgressIndicator, depending on mode. Showing sets visibility 0 (VISIBLE).
 * Hiding calls setVisible on the current drawable through LibraryInternals by method name. It then
 * sets visibility 4 (INVISIBLE) only when neither the progress drawable nor the indeterminate
 * drawable is still visible.
 */
package app.progress;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.google.android.material.progressindicator.BaseProgressIndicator;

import app.chip.LibraryInternals;

public final class ProgressVisibilityRunnable implements Runnable {
    // 0: show the indicator, anything else: hide it
    public final int mode;
    public final BaseProgressIndicator progressBar;

    public ProgressVisibilityRunnable(BaseProgressIndicator progressBar, int mode) {
        this.mode = mode;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0 -> {
                // The showDelay field is read by name. The uptimeMillis result is not kept, so the
                // indicator becomes visible whatever the delay.
                if ((int) LibraryInternals.get(progressBar, BaseProgressIndicator.class, "showDelay") > 0) {
                    SystemClock.uptimeMillis();
                }
                progressBar.setVisibility(0);
            }
            default -> {
                // The current drawable is a DrawableWithAnimatedVisibilityChange, whose animated
                // setVisible is called.
                Drawable windowFocusWatcher = progressBar.getCurrentDrawable();
                LibraryInternals.call(windowFocusWatcher, windowFocusWatcher.getClass(), "setVisible", new Class<?>[]{boolean.class, boolean.class, boolean.class}, false, false, true);
                // A null drawable counts as not visible. If either drawable still reports visible,
                // for example during its hide animation, the view keeps its current visibility.
                if (!(progressBar.getProgressDrawable() != null && progressBar.getProgressDrawable().isVisible()) && (progressBar.getIndeterminateDrawable() == null || !progressBar.getIndeterminateDrawable().isVisible())) {
                    progressBar.setVisibility(4);
                }
            }
        }
    }
}
