package app.util2

import android.content.res.Resources
import android.util.TypedValue
import android.view.View

val Float.dpToPx: Float
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics
        )
    }

// The same conversion called as a function, on a Float or Int receiver or argument.
fun Float.dpToPx(): Float = dpToPx

fun Int.dpToPx(): Float = toFloat().dpToPx

@JvmName("dpToPxOf")
fun dpToPx(dp: Float): Float = dp.dpToPx

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Float = dp.toFloat().dpToPx

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInvisible() {
    if (this.visibility != View.INVISIBLE) this.visibility = View.INVISIBLE
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}
