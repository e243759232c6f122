package support

/** Told whether the engine handled a key event. */
interface KeyEventCallback {
    fun onKeyEventHandled(handled: Boolean)
}
