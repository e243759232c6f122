// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the tracker of the views seen while
// scrolling one screen.
package app.task;

import java.util.HashSet;

public final class ScrollTracker {
    public HashSet visibleIds;
    public boolean dirty;
    public long lastScrollTime;
    public String screen;
    public ScrollListener listener;

    public void track(Object view) {
        lastScrollTime = System.currentTimeMillis();
    }
}
