package app.range

/** A pair of values handed on together to a [Listener]. */
class Range(@JvmField val first: Any?, @JvmField val second: Any?)
