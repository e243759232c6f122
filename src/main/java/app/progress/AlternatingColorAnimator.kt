package app.progress

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec

/** Colour state of Material's linear disjoint indeterminate animator (package-private there): colour index, redrawn when changed. */
class AlternatingColorAnimator(val spec: BaseProgressIndicatorSpec) {
    var colorIndex = 0
    var colorChanged = false
}
