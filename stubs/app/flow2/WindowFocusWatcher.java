// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the focus listener that shows the
// debug overlay again when the activity's window regains focus.
package app.flow2;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class WindowFocusWatcher implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final Activity activity;

    public WindowFocusWatcher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            FlowDialogs.showOverlay(activity);
        }
    }
}
