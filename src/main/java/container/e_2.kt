package container

/** OneSignal's service provider: every registered service of a type, in registration order. */
interface e_2 {
    fun <T> getAllServices(c: Class<T>): List<T>
}
