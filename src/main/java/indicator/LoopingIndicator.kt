package indicator

import android.animation.Animator

/** An indicator whose [animator] is restarted after [reset] each time it ends. */
abstract class LoopingIndicator(val animator: Animator) {
    abstract fun reset()
}
