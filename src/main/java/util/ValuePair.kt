package util

/** Two values kept together. */
data class ValuePair<A, B>(@JvmField val first: A, @JvmField val second: B)
