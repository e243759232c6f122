// Stand-in for com.onesignal:notifications (OneSignal push SDK; not served here): a notification tap.
package com.onesignal.notifications;

public interface INotificationClickEvent {
}
