package utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.util2.toKeycapEmoji
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import org.joda.time.format.ISOPeriodFormat

/** An ISO-8601 duration ("PT15M", "PT1H30M") as its whole minutes, in the text the time pickers write. */
fun formatDuration(iso: String): String {
    val minutes = ISOPeriodFormat.standard().parsePeriod(iso).toStandardMinutes().minutes
    return MyApp.appContext.getString(R.string.servings_num, minutes.toString())
}

/** A recipe step's number as keycap emoji, as the recipe screens show steps. */
fun formatStepNumber(number: Int): String = number.toKeycapEmoji()

/** Press feedback: the view shrinks slightly while touched; the touch still reaches the view. */
@SuppressLint("ClickableViewAccessibility")
fun addTouchEffect(view: View) {
    view.setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        false
    }
}
