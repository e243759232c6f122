// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the close button of a flow dialog.
package app.listeners;

import android.view.View;
import app.share.ContextFragment;
import campaigns.FlowData;

public final class ClickDismissListener implements View.OnClickListener {
    public final ContextFragment contextFragment;
    public final FlowData flow;
    public final int kind;

    public ClickDismissListener(ContextFragment contextFragment, FlowData flow, int kind) {
        this.contextFragment = contextFragment;
        this.flow = flow;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
