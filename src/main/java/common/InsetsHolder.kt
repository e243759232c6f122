package common

import android.content.res.Resources
import android.graphics.Point

/**
 * The system bar insets. The first screen that receives them records them here, and every screen
 * reads the same values afterwards (0 means not recorded yet).
 */
class InsetsHolder {
    var top: Int
        get() = recordedTop
        set(value) {
            recordedTop = value
        }

    var bottom: Int
        get() = recordedBottom
        set(value) {
            recordedBottom = value
        }

    val topInset: Int get() = top
    val bottomInset: Int get() = bottom
    val statusBarHeight: Int get() = top

    /** The display size in pixels. */
    val screenSize: Point
        get() = Resources.getSystem().displayMetrics.let { Point(it.widthPixels, it.heightPixels) }

    private companion object {
        var recordedTop = 0
        var recordedBottom = 0
    }
}
