package effects

/** Run when an animation ends. */
fun interface EndAction {
    fun perform()
}
