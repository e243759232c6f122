/*
 * Transparent, animation-free activity driven by a "bundle" extra, with two jobs. If a deep link
 * is present, it handles a notification tap: for Plotline notifications it reports a click, then
 * opens the link or the app's launch activity. Otherwise, when asked to request permission, it
 * records the current notification permission state through NotificationHelper. On API 33 and
 * above without POST_NOTIFICATIONS, it first asks for the permission, increments a persisted
 * request counter and posts it as an event. It then stays open until onRequestPermissionsResult
 * records the answer and finishes.
 */
package so.plotline.insights.Activities;

import analytics.Analytics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;

import app.flow2.SdkState;
import app.flow2.NotificationHelper;

import app.insights.db.PrefsHelper;

import so.plotline.insights.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PlotlinePushActivity extends AppCompatActivity {
    public static void safeStartContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate creates the window, or the transparent
        // style would not take effect.
        setTheme(R.style.PlotlineInsightsTransparentTheme);
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        boolean z = bundle == null;
        if (z) {
            finish();
            return;
        }
        String s = bundle.getString("deepLink");
        // The flag reuses z and is only consulted when deepLink is null, so a deep link always
        // wins over a permission request. With neither set, nothing runs and the activity stays
        // open.
        z = bundle.getBoolean("requestPermission");
        if (s != null) {
            if (bundle.getBoolean("isPlotline")) {
                String notificationId = bundle.getString("notificationId");
                String campaignId = bundle.getString("campaignId");
                NotificationHelper.getInstance();
                String customData = bundle.getString("customData");
                try {
                    new JSONObject(customData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The click is reported before navigating away, and only for bundles marked
                // isPlotline.
                Analytics.trackClick(this, notificationId, campaignId, "click");
            }
            // An empty deep link means "open the app" and uses the launch intent; any other value
            // is opened as an ACTION_VIEW URI.
            if (s.isEmpty()) {
                safeStartContextActivity(this, getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName()));
            } else {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                intent.addFlags(268435456);
                safeStartContextActivity(this, intent);
            }
            finish();
        } else if (z) {
            if (Build.VERSION.SDK_INT >= 33) {
                // A request is made only when the check reports denied (-1). The return below
                // skips finish so the activity survives until the permission result arrives.
                if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == -1) {
                    ActivityCompat.requestPermissions(this, new String[] { "android.permission.POST_NOTIFICATIONS" }, 1);
                    try {
                        // The counter is stored as a string with a default of "0". For example, a
                        // stored "2" is posted as 3 and saved back as "3". A value that fails to
                        // parse is caught, and nothing is posted or saved.
                        s = PrefsHelper.get(this, "pushPermissionCount", "0");
                        int i = Integer.parseInt(s);
                        JSONObject jSONObject = new JSONObject();
                        SdkState.postEvent(jSONObject.put("pushPermissionCount", ++i));
                        PrefsHelper.put(this, "pushPermissionCount", String.valueOf(i));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return;
                }
                // Reached when the permission is already granted on API 33 and above, and on every
                // older version. Here the system-level "notifications enabled" setting is recorded
                // instead.
                boolean bool = NotificationManagerCompat.from(this).areNotificationsEnabled();
                NotificationHelper.updatePermissionState(this, bool);
            } else {
                boolean bool = NotificationManagerCompat.from(this).areNotificationsEnabled();
                NotificationHelper.updatePermissionState(this, bool);
            }
            finish();
        }
    }

    /**
     * Every exit path goes through this override, including the one after the permission result.
     * Passing zeros removes the closing animation so the transparent activity vanishes without a
     * visible transition.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the requestPermissions call in onCreate.
        if (requestCode == 1) {
            // An empty result array, as when the request is interrupted, counts as not granted; 0
            // is a granted result.
            final boolean granted = (grantResults.length > 0 && grantResults[0] == 0);
            NotificationHelper.updatePermissionState(this, granted);
            NotificationHelper.getInstance();
            NotificationHelper.getInstance();
        }
        // Finishes for any request code, which ends the stay that onCreate began by returning
        // early.
        finish();
    }
}
