/*
 * Builds, shows and reports push notifications, and handles notification permission state and FCM
 * token registration. A notification may pass through NotificationImageTarget for a large icon and
 * then reaches showNotification. showNotification either loads a big picture through Glide into
 * BigPictureImageTarget or posts at once, and every path ends in postNotification, which shows the
 * notification under a random id and records a "show" event. registerFcmToken sends the token only
 * when an endpoint is stored and the token or user has changed, and then reconciles the stored
 * push permission through updatePermissionState. Every method is static, so the singleton holds no
 * state.
 */
package app.flow2;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import analytics.Analytics;
import network.ApiClientFactory;
import network.ApiService;
import app.callbacks.TokenCallback;
import app.insights.db.PrefsHelper;
import app.models.NotificationData;

import app.user.KeyDispatcher;

import com.safedk.android.utils.Logger;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import so.plotline.insights.Activities.PlotlinePushActivity;

public final class NotificationHelper {
    public static NotificationHelper instance;

    /**
     * A tap opens the push activity with every NotificationData field copied into a "bundle"
     * extra; customData must be non-null, since its toString is taken.
     */
    public static void buildContentIntent(Context context, NotificationCompat.Builder builder, NotificationData notificationData) {
        Intent intent = new android.content.Intent(context, PlotlinePushActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing push activity instance and clears the
        // activities above it, rather than stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Build extras bundle
        Bundle notificationDataBundle = new Bundle();
        notificationDataBundle.putBoolean("isPlotline", notificationData.isPlotline);
        notificationDataBundle.putString("notificationId", notificationData.notificationId);
        notificationDataBundle.putString("campaignId", notificationData.campaignId);
        notificationDataBundle.putString("title", notificationData.title);
        notificationDataBundle.putString("message", notificationData.message);
        notificationDataBundle.putString("subtitle", notificationData.subtitle);
        notificationDataBundle.putString("summary", notificationData.summary);
        notificationDataBundle.putString("channelId", notificationData.channelId);
        notificationDataBundle.putString("channelName", notificationData.channelName);
        notificationDataBundle.putString("channelDescription", notificationData.channelDescription);
        notificationDataBundle.putString("image", notificationData.image);
        notificationDataBundle.putString("iconImage", notificationData.iconImage);
        notificationDataBundle.putString("smallIconBackgroundColour", notificationData.smallIconBackgroundColour);
        notificationDataBundle.putString("deepLink", notificationData.deepLink);
        notificationDataBundle.putString("androidNotificationPriority", notificationData.androidNotificationPriority);
        notificationDataBundle.putString("customData", notificationData.customData.toString());
        intent.putExtra("bundle", notificationDataBundle);

        // A random request code keeps each notification's PendingIntent distinct; with a shared
        // code, FLAG_UPDATE_CURRENT would overwrite the extras of intents already handed to
        // earlier notifications.
        int reqCode = (UUID.randomUUID().toString()).hashCode();
        // API 31 and later require an explicit mutability flag, and immutable is chosen there.
        int flags = Build.VERSION.SDK_INT >= 31
                ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                : PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent contentIntent = PendingIntent.getActivity(context, reqCode, intent, flags);

        builder.setContentIntent(contentIntent);
    }

    /**
     * A non-empty image URL defers posting until Glide finishes the load, whether it succeeds or
     * fails; otherwise the notification posts immediately. image must not be null.
     */
    public static void showNotification(NotificationManager manager, Context context, NotificationCompat.Builder builder, NotificationData notificationData) {
        String imageUrl = notificationData.image;
        if (!imageUrl.isEmpty()) {
            // Use BigPictureImageTarget with Glide
            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(imageUrl);
            requestBuilder.into(new BigPictureImageTarget(manager, context, builder, notificationData));

        } else {
            getInstance().postNotification(manager, context, builder, notificationData);
        }
    }

    /**
     * Created lazily without locking, though no method reads instance state.
     */
    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public static void postNotification(NotificationManager manager, Context context, NotificationCompat.Builder builder, NotificationData notificationData) {

        // A random id makes each notification appear alongside earlier ones instead of replacing
        // one with the same id.
        manager.notify(UUID.randomUUID().toString().hashCode(), builder.build());
        NotificationHelper.getInstance();
        Analytics.trackNotification(context, notificationData.notificationId, notificationData.campaignId, "show");
    }

    public static void openNotificationSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new android.content.Intent();
        // These are the platform's Settings.ACTION_APP_NOTIFICATION_SETTINGS action and
        // EXTRA_APP_PACKAGE extra, which open this app's notification settings page.
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        startActivityLogged(activity, intent);
    }

    /**
     * The permission request goes through the push activity, flagged by requestPermission=true in
     * its "bundle" extra; a null activity does nothing.
     */
    public static void requestPermission(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent sdkActivity = new android.content.Intent(activity, PlotlinePushActivity.class);
        activity.overridePendingTransition(0, 0);
        Bundle notificationDataBundle = new Bundle();
        notificationDataBundle.putBoolean("requestPermission", true);
        sdkActivity.putExtra("bundle", notificationDataBundle);
        startActivityLogged(activity, sdkActivity);
    }

    // Registers FCM token
    public static void registerFcmToken(Context context, String token) {
        // The token is stored in memory before any check, so it is current even when registration
        // is skipped.
        SdkState.getInstance().userInfo.fcmToken = token;
        getInstance();
        SdkState sdkState = SdkState.getInstance();
        sdkState.userInfo.reset(context, "");
        String endpoint = PrefsHelper.getString(context, "endpoint", "");
        String lastKnownUserIdFcm = PrefsHelper.getString(context, "lastKnownUserIdfcm", "");
        // Without a stored endpoint nothing is sent; with one, the base URL is switched to it
        // before the request is built.
        if (!endpoint.isEmpty()) {
            SdkState.getInstance().baseUrl = endpoint;
            // Skip the register call if the fcm token is the same and the user id or anonymous id is the same
            String lastKnownFcmToken = PrefsHelper.getString(context, "fcmToken", "");
            KeyDispatcher user = sdkState.userInfo;
            // && binds tighter than ||, so the token is sent when it changed, when the stored user
            // id is null, or when that id matches neither the current user id nor the anonymous
            // id. Example: same token with stored user "u1" and current user "u1" skips; current
            // user "u2" with anonymous id "x" sends.
            if (!lastKnownFcmToken.equals(token) || lastKnownUserIdFcm == null || !lastKnownUserIdFcm.equals(user.userId) && !lastKnownUserIdFcm.equals(user.anonymousId)) {
                JSONObject eventData = new JSONObject();
                try {
                    eventData.put("token", token);
                    eventData.put("platform", "fcm");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);
                // The body is {"token": ..., "platform": "fcm"}, and TokenCallback handles the
                // asynchronous result.
                apiService.registerToken(Analytics.getUserId(context), eventData.toString()).enqueue(new TokenCallback(context, token, sdkState));
            }
        }
        // Runs whether or not a token request was sent.
        updatePermissionState(context, NotificationManagerCompat.from(context).areNotificationsEnabled());
    }

    /**
     * Reports changes only. parseBoolean counts anything other than "true" (any case) as not
     * granted, and on a mismatch the new value is stored, posted as an isPushPermissionGranted
     * event and passed to Analytics. Example: stored "true" with permission now false writes
     * "false" and reports once; a second call with false reports nothing.
     */
    public static void updatePermissionState(Context context, boolean isPermissionGranted) {
        try {
            String oldPermState = PrefsHelper.getString(context, "isPushPermissionGranted", "");
            if (Boolean.parseBoolean(oldPermState) != isPermissionGranted) {
                PrefsHelper.putString(context, "isPushPermissionGranted", String.valueOf(isPermissionGranted));
                JSONObject eventProperties = (new JSONObject()).put("isPushPermissionGranted", isPermissionGranted);
                SdkState.postEvent(eventProperties);
                Analytics.updatePushPermission(isPermissionGranted);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a fixed line through Logger before starting; a null intent is logged but not started.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }
}
