// Stand-in for com.onesignal:notifications (OneSignal push SDK; not served here).
package com.onesignal.notifications;

public interface INotificationsManager {
    void addClickListener(INotificationClickListener listener);

    void addForegroundLifecycleListener(INotificationLifecycleListener listener);
}
