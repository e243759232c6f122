// Stand-in for the Flutter engine's activity plugin binding (not served), under its R8 name: b = the activity,
// a(activity) attaches one.
package D3;

import android.app.Activity;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public final class p_2 implements ActivityPluginBinding {
    public Activity b;

    public p_2(Activity b) {
        this.b = b;
    }

    public void a(Activity activity) {
        b = activity;
    }

    @Override
    public Activity getActivity() {
        return b;
    }
}
