package wrappers

/** R8-merged holder of up to three values; each owner reads the ones its kind set. */
open class Wrapper(val loader1: Any?, val loader2: Any?, val count: Any? = null)
