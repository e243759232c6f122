package consumers

/** Takes each value it is given. */
interface Consumer2 {
    fun accept(t: Any?)
}
