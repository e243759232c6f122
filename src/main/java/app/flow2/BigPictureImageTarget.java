/*
 * Image target that finishes a notification once its big picture has loaded. On success it wraps
 * the bitmap in a BigPictureStyle, uses the notification's summary as the summary text and keeps
 * the picture shown when collapsed, then posts through NotificationHelper.postNotification. On
 * failure it posts the same builder without a picture style, so the notification is shown either
 * way.
 */
package app.flow2;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.images.ImageTarget;
import app.media.Transition2;
import app.models.NotificationData;

public final class BigPictureImageTarget extends ImageTarget {
    /**
     * Builder, manager and context are kept so that the notification can be posted from the
     * asynchronous load callback.
     */
    public final NotificationCompat.Builder builder;
    public final NotificationData notificationData;
    public final Context context;
    public final NotificationManager manager;

    public BigPictureImageTarget(NotificationManager manager, Context context, NotificationCompat.Builder builder, NotificationData notificationData) {
        super(0);
        this.builder = builder;
        this.notificationData = notificationData;
        this.context = context;
        this.manager = manager;
    }
    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Object resource, Transition2 transition) {
        // showNotification requests this target with asBitmap, so the resource is a Bitmap for
        // that request.
        Bitmap bitmap = (Bitmap) resource;
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(bitmap);
        String text = notificationData.summary;
        CharSequence formattedText = text;
        bigPictureStyle.setSummaryText(formattedText);
        bigPictureStyle.showBigPictureWhenCollapsed(true);
        builder.setStyle(bigPictureStyle);
        NotificationHelper.getInstance().postNotification(manager, this.context, this.builder, notificationData);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Show fallback notification
        NotificationHelper.getInstance().postNotification(manager, this.context, this.builder, notificationData);
    }
}
