package app.adapter

import androidx.recyclerview.widget.DefaultItemAnimator

/** An item animator that applies changes at once: no change cross-fade, no durations. */
class NoAnimationItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
        addDuration = 0
        removeDuration = 0
        moveDuration = 0
        changeDuration = 0
    }
}
