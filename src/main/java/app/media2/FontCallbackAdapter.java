/*
 * Turns FontsContractCompat results into TypefaceListener calls. A failure reports null at once,
 * while a retrieved typeface is posted to the supplied Handler inside a TaskRunnable.
 */
package app.media2;

import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.provider.FontsContractCompat;

import app.dispatch.TaskRunnable;

public final class FontCallbackAdapter extends FontsContractCompat.FontRequestCallback {
    public final Handler handler;
    public final TypefaceListener listener;

    public FontCallbackAdapter(Handler handler, TypefaceListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public final void onTypefaceRequestFailed(int i) {
        // The reason code is dropped, so listeners only ever see null on failure.
        this.listener.onLoaded(null);
    }

    @Override
    public final void onTypefaceRetrieved(Typeface typeface) {
        // Delivery happens later on the handler's thread, not inside this callback.
        this.handler.post(new TaskRunnable(21, this, typeface));
    }
}
