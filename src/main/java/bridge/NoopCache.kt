package bridge

import java.util.Timer

/** A recording's timer and whether it is paused. */
class NoopCache {
    val timer = Timer()
    var isPaused = false
}
