// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the gesture listener of the picture-in-picture flow dialog.
package app.listeners;

import android.view.GestureDetector;
import app.share.ContextFragment;
import campaigns.FlowData;

public final class PipGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Object dialog;
    public final ContextFragment contextFragment;
    public final FlowData flow;

    public PipGestureListener(Object dialog, ContextFragment contextFragment, FlowData flow) {
        this.dialog = dialog;
        this.contextFragment = contextFragment;
        this.flow = flow;
    }
}
