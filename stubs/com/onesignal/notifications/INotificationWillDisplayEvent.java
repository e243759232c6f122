// Stand-in for com.onesignal:notifications (OneSignal push SDK; not served here): a notification
// about to be shown while the app is in the foreground.
package com.onesignal.notifications;

public interface INotificationWillDisplayEvent {
}
