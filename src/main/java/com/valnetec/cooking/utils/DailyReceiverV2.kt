/*
 * Handles the broadcasts behind the daily reminders. After a device boot it re-schedules reminders
 * from the saved day list. On a "daily" alarm it posts a notification that opens MainActivity, but
 * only when today is the alarm's day. Koin lookups use the container from
 * ConfettiLauncher.current(). The analytics tracker is first resolved when a reminder notification
 * is logged. Other actions are only written to the debug log.
 */
package com.valnetec.cooking.utils

import org.koin.core.Koin as v_2
import org.koin.core.component.get
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.util2.AnalyticsTracker
import app.util2.DailyReminderScheduler
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.MainActivity
import com.google.gson.Gson
import debug.DebugConfig
import org.koin.core.component.KoinComponent as CoroutineContextProvider
import effects.ConfettiLauncher
import session.Session
import ui.recipe.playlist.DependencyProvider
import java.util.Calendar

class DailyReceiverV2 : BroadcastReceiver(), CoroutineContextProvider {

    override fun getKoin(): v_2 = ConfettiLauncher.current()

    /**
     * Resolved once on first access under a lock, so concurrent broadcasts share one tracker
     * instance.
     */
    val analyticsTracker: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnalyticsTracker>()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        DebugConfig.debug("OnRecieve ${intent?.action}")
        DebugConfig.debug("index ${intent?.getIntExtra("index", -1)}")
        DebugConfig.debug("date ${intent?.getStringExtra("date")}")
        // Read once from the device's local time. Only its day of week is used, where Sunday = 1
        // and Saturday = 7.
        val calendar = Calendar.getInstance()
        if (Intent.ACTION_BOOT_COMPLETED == intent?.action) {
            // The saved day selection is the only input for re-scheduling. When nothing was saved,
            // no reminders are set.
            val days = Session.selectedDays.get()
            if (days != null) {
                // The stored value is parsed as a JSON string array, so ["a","b"] becomes a
                // two-element ArrayList for scheduleAllReminders.
                val array = Gson().fromJson(days, Array<String>::class.java)
                DailyReminderScheduler.scheduleAllReminders(context!!, ArrayList(array.toList()))
            }
        } else if ("daily" == intent?.action) {
            // The index is either the day of week itself or the day of week plus 10
            if (calendar.get(Calendar.DAY_OF_WEEK) == intent.getIntExtra(
                    "index",
                    -1
                ) || calendar.get(Calendar.DAY_OF_WEEK) == intent.getIntExtra(
                    "index",
                    -1
                ) - 10
            ) {
                // Worked case: on a Wednesday DAY_OF_WEEK is 4, so index 4 or 14 passes. A missing
                // index reads as -1, which compares as -1 and -11 and never matches.
                val mChannel = context?.getString(R.string.paste_keyboard_bg)
                val mDescription = context?.getString(R.string.check_it_out_now)
                val mApp = MyApp
                val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
                val mChannelId = "photo_channel"
                val mNotificationId = 1
                // The channel is created on every alarm. Re-creating an existing channel id does
                // not add a second channel.
                val mChannel1 = NotificationChannel(mChannelId, mChannel, importance)
                mChannel1.description = mDescription
                val notificationManager = MyApp.appContext!!
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(mChannel1)
                val mainActivityIntent = Intent(context, MainActivity::class.java)
                mainActivityIntent.putExtra("daily_notif", true)
                mainActivityIntent.setAction("daily_notif")
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    mainActivityIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                val mBuilder = NotificationCompat.Builder(
                    context!!,
                    mChannelId
                )
                    .setSmallIcon(R.drawable.ic_notif_icon)
                    .setContentTitle(
                        context.getString(R.string.dont_miss_a_major)
                    )
                    .setContentText(
                        context.getString(R.string.keep_simple_look_minimal_great)
                    )
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                val mNotificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Fixed id 1, so a new reminder replaces one still on screen instead of stacking.
                mNotificationManager.notify(mNotificationId, mBuilder.build())
                // An alarm without a date extra is logged with an empty string.
                analyticsTracker.value.logEvent("daily_notif", mapOf("date" to (intent.getStringExtra("date") ?: "")))
            }
        }
    }
}
