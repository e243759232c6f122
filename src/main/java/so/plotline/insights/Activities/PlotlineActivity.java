/*
 * Entry activity for a link that carries a "token" query parameter. When a token is present, it
 * puts the shared SdkState into debug mode with the token as session id, starts the host app's
 * launch activity and closes. A missing URI or token closes it at once without touching SdkState.
 */
package so.plotline.insights.Activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.safedk.android.utils.Logger;

import app.flow2.SdkState;

import so.plotline.insights.R;

public class PlotlineActivity
        extends Activity {
    /**
     * Skips a null intent, which getLaunchIntentForPackage returns when the package has no
     * launcher activity, so the caller needs no check of its own.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plotline_activity_empty);
        Uri uri = getIntent().getData();
        String token;
        if (uri != null) {
            token = uri.getQueryParameter("token");
        } else {
            token = null;
        }
        // This covers both a launch with no data URI and a URI without a token parameter.
        if (token == null) {
            finish();
            return;
        }
        // The state is set before the app is relaunched, so it is already in place when the launch
        // activity starts.
        SdkState.getInstance().debugFlag = Boolean.valueOf(true);
        SdkState.getInstance().sessionId = token;
        safeStartActivity(this, getPackageManager().getLaunchIntentForPackage(getApplicationContext()
                .getPackageName()));
        finish();
    }
}
