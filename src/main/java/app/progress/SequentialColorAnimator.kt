package app.progress

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec

/** Colour state of Material's linear contiguous indeterminate animator (package-private there): next colour index, redrawn when changed. */
class SequentialColorAnimator(val spec: BaseProgressIndicatorSpec) {
    var colorIndex = 0
    var colorChanged = false
}
