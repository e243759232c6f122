package defaults

/** Shared placeholder values: EMPTY stands for "no value yet". */
object Defaults {
    @JvmField val EMPTY = Any()
    @JvmField val value: Any? = EMPTY
}
