package main

import android.app.Activity
import android.content.Intent
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.valnetec.cooking.ui.MainActivity

/** A tap on a push notification brings the launcher back to the front. */
class NotificationClickListener(private val activity: Activity) : INotificationClickListener {
    override fun onClick(event: INotificationClickEvent) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
    }
}
