package app.ext

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valnetec.cooking.R

/** Shows the text in the error colour, e.g. a message still shorter than required. */
fun TextView.markInvalid() {
    setTextColor(ContextCompat.getColor(context, R.color.red))
}
