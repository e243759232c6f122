package app.input

import android.view.KeyEvent

/** Dispatches key events to their handlers; an event no handler took is forwarded on to the view. */
interface KeyDispatcher {
    fun forwardKeyEvent(event: KeyEvent)
}
