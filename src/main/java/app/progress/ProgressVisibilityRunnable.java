package app.progress;

import android.os.SystemClock;

public final class ProgressVisibilityRunnable implements Runnable {
    // 0: show the indicator, anything else: hide it
    public final int mode;
    public final ProgressIndicatorView progressBar;

    public ProgressVisibilityRunnable(ProgressIndicatorView progressBar, int mode) {
        this.mode = mode;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        // Mode 0 shows the bar; any other mode hides it.
        switch (this.mode) {
            case 0 -> {
                if (progressBar.showDelay > 0) {
                    SystemClock.uptimeMillis();
                }
                // 0 is View.VISIBLE.
                progressBar.setVisibility(0);
            }
            default -> {
                // The current drawable must be a WindowFocusWatcher; any other type throws
                // ClassCastException here.
                WindowFocusWatcher windowFocusWatcher = (WindowFocusWatcher) progressBar.getCurrentDrawable();
                windowFocusWatcher.updateVisibility(false, false, true);
                // Hides the bar only when neither the progress nor the indeterminate drawable is
                // still visible.
                if (!(progressBar.getProgressDrawable() != null && progressBar.getProgressDrawable().isVisible()) && (progressBar.getIndeterminateDrawable() == null || !progressBar.getIndeterminateDrawable().isVisible())) {
                    progressBar.setVisibility(4);
                }
            }
        }
    }
}
