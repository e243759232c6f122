// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the activity that shows a flow full
// screen; the flow and its context are handed over in static fields.
package so.plotline.insights.FlowViews.FullPageDialog;

import android.app.Activity;
import app.share.ContextFragment;
import campaigns.FlowData;

public class FlowActivity extends Activity {
    public static FlowData flow;
    public static ContextFragment contextFragment;
}
