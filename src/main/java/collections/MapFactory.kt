package collections

object MapFactory {
    @JvmStatic
    fun toMap(pairs: Iterable<Pair<Any?, Any?>>): Map<Any?, Any?> = pairs.toMap()
}
