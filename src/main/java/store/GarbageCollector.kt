package store

/** Removes cached documents no target needs any more, inside a [registry] transaction. */
class GarbageCollector(val registry: SqlStore, private val collect: (GcConfig) -> Unit) {
    fun collect(config: GcConfig) = collect.invoke(config)
}
