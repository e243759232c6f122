// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the cancel listener of the picture-in-picture
// flow dialog.
package app.listeners;

import android.content.DialogInterface;
import app.share.ContextFragment;
import campaigns.FlowData;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final ContextFragment contextFragment;
    public final FlowData flow;

    public CancelListener(ContextFragment contextFragment, FlowData flow) {
        this.contextFragment = contextFragment;
        this.flow = flow;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
