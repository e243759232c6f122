package app.progress

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec

/** Colour state of Material's circular indeterminate animator (package-private there): the offset into [spec]'s colours. */
class RotatingColorAnimator(val spec: BaseProgressIndicatorSpec) {
    var colorIndex = 0
}
