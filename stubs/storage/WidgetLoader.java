// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the task that loads the stored widget of an
// element id and hands it to its callback.
package storage;

import android.content.Context;

public final class WidgetLoader implements Runnable {
    public final Context context;
    public final String elementId;
    public final Object callback;

    public WidgetLoader(Context context, String elementId, Object callback) {
        this.context = context;
        this.elementId = elementId;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
