// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the scroll listener that feeds a
// ScrollTracker.
package app.task;

import android.view.ViewTreeObserver;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ScrollTracker tracker;

    public ScrollListener(ScrollTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onScrollChanged() {
        if (!tracker.dirty) {
            tracker.track(null);
        }
    }
}
