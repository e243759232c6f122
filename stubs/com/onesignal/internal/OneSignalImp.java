// Stand-in for com.onesignal:core (OneSignal push SDK; not served here): the SDK object the app
// reaches through its ServiceLocator. No OneSignal push service can be reached, so no
// notification ever arrives: listeners are kept, and logout() drops the external user id that a
// login would have set. No service is registered in the service registry.
package com.onesignal.internal;

import android.content.Context;
import com.onesignal.common.services.IServiceProvider;
import com.onesignal.notifications.INotificationClickListener;
import com.onesignal.notifications.INotificationLifecycleListener;
import com.onesignal.notifications.INotificationsManager;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OneSignalImp implements IServiceProvider {
    private Context context;
    private String appId;
    private String externalId;
    private final List<INotificationClickListener> clickListeners = new CopyOnWriteArrayList<>();
    private final List<INotificationLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();

    private final INotificationsManager notifications = new INotificationsManager() {
        @Override
        public void addClickListener(INotificationClickListener listener) {
            clickListeners.add(listener);
        }

        @Override
        public void addForegroundLifecycleListener(INotificationLifecycleListener listener) {
            lifecycleListeners.add(listener);
        }
    };

    /** Returns whether the SDK is initialised, as the SDK does. */
    public synchronized boolean initWithContext(Context context, String appId) {
        this.context = context.getApplicationContext();
        if (appId != null) this.appId = appId;
        return true;
    }

    public INotificationsManager getNotifications() {
        return notifications;
    }

    public synchronized void logout() {
        externalId = null;
    }

    @Override
    public <T> T getService(Class<T> type) {
        throw new IllegalStateException("Service " + type.getName() + " could not be instantiated");
    }
}
