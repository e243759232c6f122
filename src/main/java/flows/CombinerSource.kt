package flows

import io.reactivex.rxjava3.functions.Function

/** A stream whose values are combined from an array of the latest ones. */
class CombinerSource(@JvmField val combiner: Function<Array<Any?>, Any?>)
