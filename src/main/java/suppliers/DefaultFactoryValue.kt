package suppliers

/** The default factory value; kind is the merged-class tag. */
class DefaultFactoryValue(@JvmField val kind: Int) : FactoryValue
