// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): its font file loader; the stand-in
// loads nothing and completes at once.
package app.fonts;

import android.content.Context;
import app.media2.DeferredAction;
import java.util.List;

public final class FileBridge {
    public static void loadFonts(Context context, List fonts, DeferredAction callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
