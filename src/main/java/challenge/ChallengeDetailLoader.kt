package challenge

/** Sends key events on to the embedded engine; handleKey makes up one for a key whose state changed unseen. */
interface ChallengeDetailLoader {
    fun handleKey(isDown: Boolean, logicalKey: Any?, physicalKey: Any?, timestamp: Long)
}
