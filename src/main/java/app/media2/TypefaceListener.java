/*
 * Callback that receives a loaded Typeface, or null when loading fails.
 */
package app.media2;

import android.graphics.Typeface;

public interface TypefaceListener {
    void onLoaded(Typeface typeface);
}
