package support

/** The neighbours of a node in a graph walk (e.g. a class's superclasses). */
interface NeighborLookup {
    fun resolveSuperclasses(p0: Any?): Iterable<Any?>
}
