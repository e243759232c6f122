package store

/** A request being put together from its entries and cache settings. */
class RequestBuilder {
    @JvmField
    var entries: Map<*, *>? = null

    @JvmField
    var config: CacheConfig? = null
}
