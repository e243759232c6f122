package app.listeners

/** Told when the PiP video dialog enters (true) or leaves full screen. */
fun interface AuraManager {
    fun setState(fullScreen: Boolean)
}
