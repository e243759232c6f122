package util

import android.content.res.Resources
import android.util.Pair
import android.util.TypedValue

/** Conversions between dp and pixels, and the screen size, from the system display metrics. */
object DensityUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)

    @JvmStatic
    fun toPx(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun toDp(px: Float): Float = px / metrics.density

    @JvmStatic
    fun getScreenHeight(): Int = metrics.heightPixels

    /** Width and height in pixels. */
    @JvmStatic
    fun screenSize(): Pair<Int, Int> = Pair(metrics.widthPixels, metrics.heightPixels)

    /** The app's Firestore database (slot progress). */
    val getFirestoreInstance: com.google.firebase.firestore.FirebaseFirestore
        get() = com.google.firebase.firestore.FirebaseFirestore.getInstance()

    @JvmStatic
    fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

    /** A measured size in px as whole dp (the size the Plotline preview widget reports). */
    @JvmStatic
    fun report(px: Int): Int = toDp(px.toFloat()).toInt()
}
