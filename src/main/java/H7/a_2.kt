package H7

/** A OneSignal service bootstrapped synchronously when the SDK initialises. */
interface a_2 {
    fun bootstrap()
}
