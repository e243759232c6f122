// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): its font/file loader; the stand-in
// loads no fonts or flow files and completes at once; download copies a url into a file.
package app.fonts;

import android.content.Context;
import app.media2.DeferredAction;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public final class FileBridge {
    public static void loadFonts(Context context, List fonts, DeferredAction callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void preloadFiles(Context context, List files, DeferredAction callback) {
        loadFonts(context, files, callback);
    }

    public static void download(String url, String path) throws IOException {
        try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
    }
}
