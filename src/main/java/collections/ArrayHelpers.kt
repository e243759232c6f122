package collections

object ArrayHelpers {
    /** The only element; throws when the array is empty or has more than one. */
    @JvmStatic
    fun single(array: Array<*>): Any? = array.single()
}
