package app.valbetro

import androidx.lifecycle.MutableLiveData
import app.recipe.ui.RecipeDetailViewModel
import app.recipe.ui.UiState
import com.valnetec.cooking.MyApp
import com.google.gson.Gson
import app.util2.DailyReminderScheduler
import java.util.Calendar
import session.Session

class ValbeTroSendViewModel : RecipeDetailViewModel() {
    val uiEvents = MutableLiveData<UiState>()
    var isUploading = false
    /**
     * Every failure clears isUploading and the capturing state along with showing the message.
     */
    fun showError(message: String?) {
        isUploading = false
        uiEvents.postValue(UiState(isCapturingImage = false, errorMsg = message))
    }

    /** The user's reward figures (points a photo earns). */
    suspend fun loadRewardInfo() = getRewardApi().infos()

    /** Reschedule reminder for 7 days later. */
    fun scheduleReminder() {
        // Calculate the new reminder time (7 days later from now)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.set(Calendar.MILLISECOND, 0)
        // The reminder falls exactly seven days from now, at the current hour and minute.
        calendar.add(Calendar.DAY_OF_YEAR, 7)

        // Get the day of the week for the reminder
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        // Added to the request code when the evening time is updated
        var requestCodeOffset = 0

        // Update the time representation in the array
        val timeSetting = Session.reminderTimes
        // The stored JSON array holds seven "morning/evening" strings, indexed from Sunday as 0.
        // An hour of 16 or later replaces the evening half; an earlier hour replaces the morning
        // half.
        timeSetting?.let { storedTimes ->
            val timesList: MutableList<String> =
                Gson().fromJson(storedTimes, Array<String>::class.java)
                    .toMutableList()

            // Update the time for the specific day
            val index = dayOfWeek - 1 // Convert day of week (1-7) to index (0-6)
            val timePair = timesList[index].split("/")
            val newTime = if (calendar.get(Calendar.HOUR_OF_DAY) >= 16) {
                // Evening alarms use request codes 11 to 17 and morning alarms use 1 to 7, so each
                // weekday keeps two separate codes.
                requestCodeOffset = 10
                timePair[0] + "/${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE)}"
            } else {
                "${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE)}/${timePair[1]}"
            }
            timesList[index] = newTime

            // Save the updated times back to session
            Session.reminderTimes = Gson().toJson(timesList)
        }
        // When no times are stored, the alarm is still scheduled, with the morning request code.
        val reminderIntent = DailyReminderScheduler.createReminderIntent(
            context = MyApp.appContext!!,
            index = dayOfWeek + requestCodeOffset,
            date = "${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE)}"
        )
        reminderIntent?.let { intent ->
            DailyReminderScheduler.scheduleAlarm(
                context = MyApp.appContext!!,
                intent = intent,
                calendar = calendar
            )
        }
    }
}
