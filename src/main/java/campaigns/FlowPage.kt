package campaigns

/** One page of a flow. */
class FlowPage(var id: String? = null)
