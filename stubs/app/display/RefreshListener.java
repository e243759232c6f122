// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the listener that shows the campaigns
// returned for a batch of events.
package app.display;

import android.content.Context;
import java.util.HashSet;

public final class RefreshListener {
    public final Context context;
    public final HashSet eventNames;
    public final boolean ignoreFrequencyCap;

    public RefreshListener(Context context, HashSet eventNames, boolean ignoreFrequencyCap) {
        this.context = context;
        this.eventNames = eventNames;
        this.ignoreFrequencyCap = ignoreFrequencyCap;
    }
}
