// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): its manager of the widgets on screen.
package manager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PlotlineManager {
    public static PlotlineManager instance;
    public final ArrayList<WeakReference> widgetHolders = new ArrayList<>();

    public static PlotlineManager getInstance() {
        if (instance == null) {
            instance = new PlotlineManager();
        }
        return instance;
    }

    // Drops the holders whose widget is gone.
    public void flush() {
        for (int i = widgetHolders.size() - 1; i >= 0; i--) {
            if (widgetHolders.get(i).get() == null) {
                widgetHolders.remove(i);
            }
        }
    }
}
