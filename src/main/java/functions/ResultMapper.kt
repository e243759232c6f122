package functions

/** Maps one value to another. */
interface ResultMapper<T, R> {
    fun apply(t: T): R
}
