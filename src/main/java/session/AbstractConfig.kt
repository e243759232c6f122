package session

/** A configuration holding resources until it is disposed. */
interface AbstractConfig {
    fun dispose()
}
