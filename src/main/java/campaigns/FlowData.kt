package campaigns

/** An in-app flow as the flow service sends it (fields are added as their readers need them). */
class FlowData {
    @JvmField
    var id: String? = null
}
