// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the presentation of a flow as its own
// activity (FlowActivity), started on show.
package insights;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher implements DialogController {
    public final Activity activity;
    public final Intent intent;
    public final Object contextFragment;
    public boolean showing;

    public ActivityLauncher(Activity activity, Intent intent, Object contextFragment) {
        this.activity = activity;
        this.intent = intent;
        this.contextFragment = contextFragment;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void show() {
        showing = true;
        activity.startActivity(intent);
    }

    @Override
    public void dismiss() {
        showing = false;
    }
}
