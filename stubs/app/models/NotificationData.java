// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the fields of one of its push notifications.
package app.models;

import org.json.JSONObject;

public class NotificationData {
    public boolean isPlotline;
    public String notificationId = "";
    public String campaignId = "";
    public String title = "";
    public String message = "";
    public String subtitle = "";
    public String summary = "";
    public String channelId = "";
    public String channelName = "";
    public String channelDescription = "";
    public String image = "";
    public String iconImage = "";
    public String smallIconBackgroundColour = "";
    public String deepLink = "";
    public String androidNotificationPriority = "";
    public JSONObject customData = new JSONObject();

    public NotificationData() {}

    /** Reads a push message's data: the keys are the field names; "isPlotline" marks the SDK's own messages. */
    public NotificationData(JSONObject data) {
        isPlotline = data.optBoolean("isPlotline", false);
        notificationId = data.optString("notificationId", "");
        campaignId = data.optString("campaignId", "");
        title = data.optString("title", "");
        message = data.optString("message", "");
        subtitle = data.optString("subtitle", "");
        summary = data.optString("summary", "");
        channelId = data.optString("channelId", "");
        channelName = data.optString("channelName", "");
        channelDescription = data.optString("channelDescription", "");
        image = data.optString("image", "");
        iconImage = data.optString("iconImage", "");
        smallIconBackgroundColour = data.optString("smallIconBackgroundColour", "");
        deepLink = data.optString("deepLink", "");
        androidNotificationPriority = data.optString("androidNotificationPriority", "");
        JSONObject custom = data.optJSONObject("customData");
        if (custom != null) customData = custom;
    }

    // The push service's names for the same fields.
    public String getHeading() { return title; }
    public String getBody() { return message; }
    public String getImageUrl() { return image; }
    public String getBigText() { return summary; }
    public String getSubText() { return subtitle; }
    public String getAccentColor() { return smallIconBackgroundColour; }
    public String getPriority() { return androidNotificationPriority.isEmpty() ? null : androidNotificationPriority; }
}
