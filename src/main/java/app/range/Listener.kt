package app.range

/** Told the two values of a [Range] and an extra argument. */
interface Listener {
    fun onChanged(first: Any?, second: Any?, arg: Int)
}
