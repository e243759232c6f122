package functions

/** Takes one event. */
interface Consumer2 {
    fun accept(event: Any)
}
