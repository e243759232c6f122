package keyboard

import android.view.KeyEvent
import support.KeyEventCallback

/** Hands a key event to the engine and reports whether it was handled. */
interface KeyResponder {
    fun handleEvent(event: KeyEvent, callback: KeyEventCallback)
}
