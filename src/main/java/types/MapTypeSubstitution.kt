package types

/** Substitutes type constructors by the projections the map gives them; others are left alone (null). */
class MapTypeSubstitution(val map: Map<*, *>, val approximateCapturedTypes: Boolean) {
    operator fun get(key: Any?): Any? = map[key]

    fun isEmpty(): Boolean = map.isEmpty()
}
