package app.keys

import android.view.KeyEvent

/**
 * One key event waiting for the answers of its handlers: pendingCount handlers have not answered yet,
 * handled is set once any of them handled it; an unhandled event goes back to the dispatcher.
 */
class KeyEventState(@JvmField val event: KeyEvent, @JvmField val dispatcher: Any?, @JvmField var pendingCount: Int) {
    @JvmField
    var handled = false
}
