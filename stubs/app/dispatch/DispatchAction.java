// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the step run once the user attributes
// of a flow are fetched; the stand-in completes the callback.
package app.dispatch;

import app.media2.DeferredAction;
import campaigns.FlowData;
import java.util.ArrayList;

public final class DispatchAction implements Runnable {
    public final int kind;
    public final FlowData flowData;
    public final ArrayList items;
    public final DeferredAction callback;

    public DispatchAction(int kind, FlowData flowData, ArrayList items, DeferredAction callback) {
        this.kind = kind;
        this.flowData = flowData;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
