// Stand-in for com.onesignal:notifications (OneSignal push SDK; not served here).
package com.onesignal.notifications;

public interface INotificationClickListener {
    void onClick(INotificationClickEvent event);
}
