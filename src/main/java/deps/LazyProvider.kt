package deps

/** Gives a dependency when first asked. */
fun interface LazyProvider {
    fun get(): Any?
}
