/*
 * Resolves a FontSpec to a Typeface and reports it once through a TypefaceListener. It checks a
 * shared in-memory cache, then bundled .ttf and .otf assets and font resources. Failing those, it
 * downloads from the spec's URL through FontDownloadTask, or as a last resort asks the Google Play
 * services font provider. Local hits are cached under the name, downloads under the URL, and
 * provider results are not cached here.
 */
package app.media2;

import campaigns.FontSpec;
import util.TaskExecutor;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.HashMap;
import java.util.List;

public final class FontLoader {
    public static FontLoader instance;
    /**
     * Maps a font name or font URL to a Typeface, and may contain null values written by
     * FontDownloadTask.
     */
    public HashMap cache;

    /**
     * Example: name "Lato", weight 700, italic 1.0 gives
     * "name=Lato&weight=700&italic=1.0&besteffort=true". Null weight or italic leaves that pair
     * out.
     */
    public static String buildQuery(String name, Integer weight, Float italic) {
        StringBuilder s = new StringBuilder("name=");
        s.append(name);
        if (weight != null) {
            s.append("&weight=");
            s.append(weight);
        }
        if (italic != null) {
            s.append("&italic=");
            s.append(italic);
        }
        s.append("&besteffort=");
        s.append((Object) Boolean.TRUE);
        return s.toString();
    }

    /**
     * Creates the loader and its map on the first call and returns the same object afterwards.
     */
    public static FontLoader getInstance() {
        if (instance == null) {
            instance = new FontLoader();
            instance.cache = new HashMap();
        }
        return instance;
    }

    public static void load(Context context, FontSpec fontSpec, TypefaceListener typefaceListener) {
        // The listener itself must be non-null, since it is called on every path, including this
        // early exit.
        if (context == null || fontSpec == null || !fontSpec.isValid()) {
            typefaceListener.onLoaded(null);
            return;
        }
        Typeface typeface = null;
        // The name key is checked before the URL key. A URL entry holding null falls through to a
        // fresh load.
        if (getInstance().cache.containsKey(fontSpec.name)) {
            typeface = (Typeface) getInstance().cache.get(fontSpec.name);
        } else if (getInstance().cache.containsKey(fontSpec.url)) {
            typeface = (Typeface) getInstance().cache.get(fontSpec.url);
        }
        if (typeface != null) {
            typefaceListener.onLoaded(typeface);
            return;
        }
        Typeface loaded = null;
        // Bundled assets first, then font resources
        if (!fontSpec.name.equals("")) {
            try {
                loaded = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontSpec.name + ".ttf");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (loaded == null) {
                try {
                    loaded = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontSpec.name + ".otf");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (loaded == null) {
                try {
                    String name = fontSpec.name;
                    // getIdentifier returns 0 for an unknown name, which makes getFont fail; that
                    // exception is caught and loaded stays null.
                    loaded = ResourcesCompat.getFont(context, context.getResources().getIdentifier(name, "font", context.getPackageName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (loaded != null) {
            getInstance().cache.put(fontSpec.name, loaded);
            typefaceListener.onLoaded(loaded);
        } else if (!fontSpec.url.equals("")) {
            try {
                FontDownloadTask fontDownloadTask = new FontDownloadTask();
                fontDownloadTask.maxCount = 15;
                fontDownloadTask.context = context;
                fontDownloadTask.url = fontSpec.url;
                fontDownloadTask.listener = typefaceListener;
                TaskExecutor.execute(fontDownloadTask);
            } catch (Exception e) {
                e.printStackTrace();
                typefaceListener.onLoaded(null);
            }
        } else {
            List styles = fontSpec.styles;
            try {
                // Example: styles ["BOLD"] with spec weight 300 requests weight 300, while the
                // same styles with weight 0 or null request 700.
                Integer weight = styles.contains("BOLD") ? 700 : null;
                Float italic = styles.contains("ITALIC") ? Float.valueOf(1.0f) : null;
                Integer specWeight = fontSpec.weight;
                if (specWeight != null && specWeight.intValue() > 0) {
                    weight = fontSpec.weight;
                }
                String query = buildQuery(fontSpec.name, weight, italic);
                // Binds to the calling thread's Looper, so a thread without one throws here. The
                // catch below then reports null.
                Handler handler = new Handler();
                // Uses the Google Play services font provider with an empty certificate list.
                // Results come back through FontCallbackAdapter on this handler.
                FontsContractCompat.requestFont(context, new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", query, java.util.Collections.emptyList()), new FontCallbackAdapter(handler, typefaceListener), handler);
            } catch (Exception e) {
                e.printStackTrace();
                typefaceListener.onLoaded(null);
            }
        }
    }
}
