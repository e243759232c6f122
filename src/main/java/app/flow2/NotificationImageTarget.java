/*
 * Image target that sets a loaded bitmap as the notification's large icon and then hands the
 * builder to NotificationHelper.showNotification, which may still load a big picture before
 * posting. A failed icon load continues the same way without an icon, so the notification is still
 * shown.
 */
package app.flow2;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import app.images.ImageTarget;
import app.media.Transition2;
import app.models.NotificationData;

public final class NotificationImageTarget extends ImageTarget {
    /**
     * Fields are held so that the notification can be continued from the asynchronous load
     * callback.
     */
    public final NotificationCompat.Builder builder;
    public final Context context;
    public final NotificationData notificationData;
    public final NotificationManager manager;

    public NotificationImageTarget(NotificationManager manager, Context context, NotificationCompat.Builder builder, NotificationData notificationData) {
        super(0);
        this.builder = builder;
        this.context = context;
        this.notificationData = notificationData;
        this.manager = manager;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Object resource, Transition2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        builder.setLargeIcon(bitmap);
        NotificationHelper.showNotification(manager, context, builder, notificationData);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Show fallback notification
        NotificationHelper.showNotification(manager, context, builder, notificationData);
    }
}
