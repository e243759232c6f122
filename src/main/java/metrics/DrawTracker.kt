package metrics

import java.util.concurrent.atomic.AtomicBoolean

/** Whether the app has drawn its first frame. */
class DrawTracker private constructor() {
    @JvmField
    val drawn = AtomicBoolean(false)

    companion object {
        private val instance = DrawTracker()

        @JvmStatic
        fun getInstance(): DrawTracker = instance
    }
}
