/*
 * Runs one step of a chain of deferred actions. When triggered, it preloads a list of files and
 * then passes control to a DownloadAction built from the same key, spec, fallbacks and next
 * action.
 */
package app.media2;

import download.DownloadAction;
import campaigns.FlowData;
import app.fonts.FileBridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class DeferredFontDownload implements DeferredAction {
    public final Context context;
    public final List files;
    public final List fallbacks;
    public final String key;
    public final DeferredAction next;
    public final FlowData spec;

    public DeferredFontDownload(Context context, ArrayList files, String key, FlowData spec, ArrayList fallbacks, DeferredAction next) {
        this.context = context;
        this.files = files;
        this.key = key;
        this.spec = spec;
        this.fallbacks = fallbacks;
        this.next = next;
    }

    @Override
    public final void onComplete() {
        Context context = this.context;
        // The DownloadAction is given to preloadFiles as its completion, so it starts only after
        // FileBridge is done with the files. The cast of fallbacks back to ArrayList holds because
        // the constructor accepts only an ArrayList.
        FileBridge.preloadFiles(context, this.files, new DownloadAction(context, this.key, this.spec, (ArrayList) this.fallbacks, this.next));
    }
}
