// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the gesture listener of the floater flow dialog.
package gesture;

import android.view.GestureDetector;

public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final Object dialog;
    public final int kind;

    public GestureHandler(Object dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }
}
