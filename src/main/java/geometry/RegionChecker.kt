package geometry

import android.app.Activity
import android.graphics.RectF
import android.view.View

/** Whether a rect lies on an activity's content. */
object RegionChecker {
    /** True when [rect] lies within the activity's content area widened by [tolerance] px on each side. */
    @JvmStatic
    fun contains(activity: Activity?, rect: RectF, tolerance: Float): Boolean {
        val content = activity?.findViewById<View>(android.R.id.content) ?: return false
        val location = IntArray(2)
        content.getLocationInWindow(location)
        val region = RectF(
            location[0] - tolerance,
            location[1] - tolerance,
            location[0] + content.width + tolerance,
            location[1] + content.height + tolerance,
        )
        return region.contains(rect)
    }
}
