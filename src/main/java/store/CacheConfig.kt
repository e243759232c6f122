package store

/** Cache settings of a request: its size. */
class CacheConfig(@JvmField val size: Int)
