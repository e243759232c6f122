package H7

/** A OneSignal service started on a background thread after initialisation. */
interface b_2 {
    fun start()
}
