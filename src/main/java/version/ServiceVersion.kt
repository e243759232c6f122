package version

/** The preinstall service's version: whether it is usable, and its version name. */
class ServiceVersion(@JvmField val ready: Boolean, @JvmField val version: String)
