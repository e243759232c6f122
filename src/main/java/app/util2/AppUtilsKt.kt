/*
 * Shared helpers for views, text, numbers and time, mostly extension functions that each stand
 * alone. The ones that produce user-facing text read their strings from MyApp.appContext, so they
 * can only run once that context is set; the non-null assertions throw otherwise. Parsing helpers
 * differ in how they handle bad input: one returns a caller default, one returns -1, and
 * formatIsoPeriod lets the parse exception propagate.
 */
package app.util2

import android.content.res.Resources
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.Group
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import org.joda.time.Period
import org.joda.time.format.ISOPeriodFormat
import org.joda.time.format.PeriodFormatterBuilder
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

const val ZERO = 0

private val dateFormat = SimpleDateFormat("d MMMM, yyyy", Locale.getDefault())

fun Group.setClickListenerForIds(onClick: (View) -> Unit) {
    // Listeners are looked up from the group's root view, because a Group only holds the ids of
    // its members, not the views themselves.
    for (id in referencedIds) {
        rootView.findViewById<View>(id)
            .setOnClickListener { onClick(it) }
    }
}

/**
 * Expects an ISO-8601 period such as "PT1H30M", which prints its hours then minutes, each followed
 * by its localized suffix.
 */
fun String.formatIsoPeriod(): String {
    val builder = PeriodFormatterBuilder()
        .appendDays().appendSuffix(MyApp.appContext!!.getString(R.string.day))
        .appendHours().appendSuffix(MyApp.appContext!!.getString(R.string.hour))
        .appendMinutes().appendSuffix(MyApp.appContext!!.getString(R.string.minute))
        .appendSeconds().appendSuffix(MyApp.appContext!!.getString(R.string.second))
    val periodFormatter = builder.toFormatter()
    val period: Period = ISOPeriodFormat.standard().parsePeriod(this)
    val millis = period.toStandardDuration().millis
    // A zero-length period such as "PT0S" returns the R.string.standard text instead of a
    // formatted period.
    if (millis == ZERO.toLong())
        return MyApp.appContext!!.getString(R.string.standard)
    return periodFormatter.print(period)
}

fun timeAgo(millis: Long): String {
    // Whole seconds elapsed since millis; a future timestamp gives a negative value and falls into
    // the seconds branch.
    var seconds = (System.currentTimeMillis() - millis) / 1000
    val timeAgoMsg = StringBuilder()
    val resources = MyApp.appContext!!.resources

    // Only the largest unit is shown, truncated: 7,500 s is 125 minutes, which is 2 hours, so the
    // result is the hours string with 2.
    if (seconds < 60) {
        timeAgoMsg.append(resources.getString(R.string.time_ago_2_seconds, seconds))
    } else {
        var minutes = seconds / 60
        if (minutes < 60) {
            timeAgoMsg.append(resources.getString(R.string.time_ago_2_minutes, minutes))
        } else {
            var hours = minutes / 60
            if (hours < 24) {
                timeAgoMsg.append(resources.getString(R.string.time_ago_2_hours, hours))
            } else {
                var days = hours / 24
                timeAgoMsg.append(resources.getString(R.string.time_ago_2_days, days))
            }
        }
    }

    return timeAgoMsg.toString()
}



fun Int.toKeycapEmoji(): String {
    // Negative numbers return an empty string, so the minus sign never reaches the digit mapping.
    if (this < ZERO) return ""

    val digits: String = this.toString()

    val result: List<String> = digits.indices.map { index ->
        val digitCode = '0'.code + digits[index].toString().toInt()
        val digit = Character.toChars(digitCode).concatToString()
        digit + "\u20e3"
    }

    return result.joinToString("")
}


fun String.parseDigitsOrDefault(defaultValue: Int): Int {
    return try {
        // Non-digits are dropped first, so "a12b" gives 12. An empty result or a value too large
        // for Int throws, and the catch returns defaultValue.
        filter { it.isDigit() }.toInt()
    } catch (e: Exception) {
        defaultValue
    }
}






fun String.isValidEmail(): Boolean {
    // The empty check short-circuits, so the pattern only runs on non-empty input.
    return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}


fun String.parseDigitsToLong(): Long {
    // Allows digits only
    val pattern = Pattern.compile("[^0-9]")

    var digits: String = pattern.matcher(this).replaceAll("") // Replace any match of regex with an empty String

    // -1 signals input that contained no digits at all.
    if (digits.isEmpty()) return -1L

    // Inputs of 19 or more digits are cut to their first 18, which keeps toLong from overflowing:
    // 20 digits yield the leading 18.
    digits = if (digits.length >= 19) {
        digits.substring(0, 18)
    } else {
        digits
    }
    return digits.toLong()
}


fun removeAccents(input: CharSequence): String {
    val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    // NFD splits an accented letter into its base letter plus combining marks, which the pattern
    // then strips, so "é" becomes "e".
    val temp = Normalizer.normalize(input, Normalizer.Form.NFD)
    return pattern.matcher(temp).replaceAll("")
}


