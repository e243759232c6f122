package app.analytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Reward dates as the history list shows them, e.g. "3 March, 2024". */
object DateFormatter {
    @JvmStatic
    fun format(time: Long): String = SimpleDateFormat("d MMMM, yyyy", Locale.getDefault()).format(Date(time))
}
