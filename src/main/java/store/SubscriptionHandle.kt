package store

/** A subscription to a source. */
class SubscriptionHandle(@JvmField val source: Any?)
