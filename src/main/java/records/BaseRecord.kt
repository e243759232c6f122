package records

import dev.chrisbanes.insetter.windowInsetTypesOf

abstract class BaseRecord {
    companion object {
        /** windowInsetTypesOf with the given flags; [mask] marks which flags the caller set (the rest stay false). */
        @JvmStatic
        fun create(mask: Int, navigationBars: Boolean, statusBars: Boolean): Int =
            windowInsetTypesOf(navigationBars = navigationBars, statusBars = statusBars)
    }
}
