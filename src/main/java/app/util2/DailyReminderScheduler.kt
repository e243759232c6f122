/*
 * Schedules one-shot weekly reminder alarms from per-day timetables. scheduleAllReminders parses
 * each "HH:mm" entry and builds a PendingIntent for DailyReceiverV2 through createReminderIntent,
 * with a request code unique to that day and slot. It then places the alarm at the next matching
 * weekday and time through scheduleAlarm.
 */
package app.util2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.valnetec.cooking.utils.DailyReceiverV2
import org.koin.core.component.KoinComponent as a_2
import java.text.NumberFormat
import java.util.Calendar
import java.util.Currency
import java.util.Locale

abstract class DailyReminderScheduler : a_2 {

    companion object {

        const val ZERO = 0

        fun createReminderIntent(
            context: Context,
            index: Int,
            date: String
        ): PendingIntent? {
            // The extras carry the index and the original time string to DailyReceiverV2.
            val intent = Intent(context, DailyReceiverV2::class.java).apply {
                putExtra("index", index) // alarm number (time index * 10 + day)
                putExtra("date", date)
                action = "daily"
            }

            val pendingIntentFlag =
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

            // The request code equals index, so each day and slot gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes the extras when the same index is scheduled again.
            return PendingIntent.getBroadcast(
                context,
                index,
                intent,
                pendingIntentFlag
            )
        }

        fun scheduleAlarm(
            context: Context?,
            intent: PendingIntent,
            calendar: Calendar
        ) {
            val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            // set() fires once. A null context or missing service skips scheduling without error.
            alarmManager?.set(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                intent
            )
        }

        fun scheduleAllReminders(
            context: Context,
            timetablesByDays: ArrayList<String>
        ) {
            // List position maps to Calendar.DAY_OF_WEEK as position + 1, so entry 0 is Sunday.
            // Each entry holds times separated by "/".
            timetablesByDays.forEachIndexed { dayIndex, timetable ->
                val day = dayIndex + 1

                val timetables = timetable.split("/")

                timetables.forEachIndexed { timeIndex, t ->

                    val hour = t.split(":")[ZERO].toInt()
                    val minute = t.split(":")[1].toInt()

                    // Slot 1 on day 3 gets index 13. This stays distinct from every other slot as
                    // long as day stays below 10.
                    val pendingIntent = createReminderIntent(context, timeIndex * 10 + day, t)

                    val calSet = Calendar.getInstance().apply {
                        set(Calendar.DAY_OF_WEEK, day)
                        set(Calendar.HOUR_OF_DAY, hour)
                        set(Calendar.MINUTE, minute)
                        set(Calendar.SECOND, ZERO)
                        set(Calendar.MILLISECOND, ZERO)
                    }

                    // For example, on Wednesday a Monday 08:00 entry resolves to the past Monday,
                    // so it moves to the following Monday.
                    if (calSet.timeInMillis < System.currentTimeMillis()) {
                        // Time already passed this week, schedule for next week
                        calSet.add(Calendar.DAY_OF_YEAR, 7)
                    }
                    if (pendingIntent != null) {
                        scheduleAlarm(context, pendingIntent, calSet)
                    }
                }

            }
        }

        private val nf: NumberFormat = NumberFormat.getCurrencyInstance(Locale.FRENCH).apply {
            maximumFractionDigits = 2
            currency = Currency.getInstance("EUR")
        }


        fun pxToDp(px: Int, context: Context): Int {
            // Integer truncation applies: 301 px at density 2.0 gives 150 dp.
            return (px / context.resources.displayMetrics.density).toInt()
        }

    }

}
