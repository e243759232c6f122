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
}
