// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the step after a flow's files are
// preloaded (context, key, flow, fallbacks); the stand-in goes straight on to next.
package download;

import android.content.Context;
import app.media2.DeferredAction;
import campaigns.FlowData;
import java.util.ArrayList;

public final class DownloadAction implements DeferredAction {
    public final Context context;
    public final String key;
    public final FlowData spec;
    public final ArrayList fallbacks;
    public final DeferredAction next;

    public DownloadAction(Context context, String key, FlowData spec, ArrayList fallbacks, DeferredAction next) {
        this.context = context;
        this.key = key;
        this.spec = spec;
        this.fallbacks = fallbacks;
        this.next = next;
    }

    @Override
    public void onComplete() {
        if (next != null) {
            next.onComplete();
        }
    }
}
