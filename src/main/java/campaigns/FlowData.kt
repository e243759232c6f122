package campaigns

/** A flow (campaign) the app may show, by its id and key. */
class FlowData {
    @JvmField
    var id: String? = null

    @JvmField
    var key: String? = null
}
