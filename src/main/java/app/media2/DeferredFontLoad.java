/*
 * Starts a two-stage font chain. On completion it loads fonts from one list through FileBridge,
 * then queues a DeferredFontDownload for a second list, passing along the label, spec, fallbacks
 * and final next action.
 */
package app.media2;

import campaigns.FlowData;
import app.fonts.FileBridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class DeferredFontLoad implements DeferredAction {
    public final Context context;
    public final List files;
    public final List fallbacks;
    public final String label;
    public final DeferredAction next;
    public final List names;
    public final FlowData spec;

    public DeferredFontLoad(Context context, ArrayList files, ArrayList names, String label, FlowData spec, ArrayList fallbacks, DeferredAction next) {
        this.context = context;
        this.files = files;
        this.names = names;
        this.label = label;
        this.spec = spec;
        this.fallbacks = fallbacks;
        this.next = next;
    }

    @Override
    public final void onComplete() {
        // The download step receives names as its file list and label as its key. The casts back
        // to ArrayList hold because the constructor takes only ArrayList arguments.
        FileBridge.loadFonts(this.context, this.files, new DeferredFontDownload(this.context, (ArrayList) this.names, this.label, this.spec, (ArrayList) this.fallbacks, this.next));
    }
}
