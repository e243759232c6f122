package app.listeners

import app.events.EventScope

/** Posted to the main looper: tells [scope] the load's outcome (kind 0 ready, 1 failed). */
class MainThreadCallback(private val scope: EventScope, private val kind: Int) : Runnable {
    override fun run() {
        scope.onImageLoaded(kind == 0)
    }
}
