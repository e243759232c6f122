package app.ui.animation2

import android.graphics.drawable.Drawable

/** A drawable faded by an animator (ViewAnimationUpdateListener kind 0): its alpha as a fraction. */
class CacheResult(val drawable: Drawable) {
    var alphaFraction = 0f
}
