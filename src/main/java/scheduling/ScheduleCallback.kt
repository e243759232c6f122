package scheduling

import android.util.Log

/** Told whether an event was scheduled for upload; kind 6: a failed session event is logged. */
class ScheduleCallback(val kind: Int) {
    fun onSchedule(error: Exception?) {
        if (error != null) Log.e("EventGDTLogger", "Error logging Session Event", error)
    }
}
