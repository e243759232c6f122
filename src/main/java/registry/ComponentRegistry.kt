package registry

/** Shared holder whose behaviour is chosen by [kind]. */
open class ComponentRegistry(val kind: Int)
