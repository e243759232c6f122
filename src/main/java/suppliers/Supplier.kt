package suppliers

fun interface Supplier<T> {
    fun get(): T
}
