package campaigns

/** A flow (campaign) the app may show, by its id and key. */
class FlowData {
    @JvmField
    var id: String? = null

    @JvmField
    var key: String? = null
    // Read by the SDK's flow dialogs (app.flow2.FlowDialogs).
    @JvmField
    var type: String = ""
    @JvmField
    var enabled: Boolean = true
    @JvmField
    var page: FlowPage = FlowPage()

    constructor()

    /** A widget's step (WidgetCampaign's widgetStep) as the config sends it, or a flow as the server sends it (with its page). */
    constructor(json: org.json.JSONObject) {
        id = json.optString("id", null)
        key = json.optString("key", null)
        type = json.optString("type", "")
        enabled = json.optBoolean("enabled", true)
        json.optJSONObject("page")?.let { page = FlowPage.fromJson(it) }
    }
    /** Widget attribute values set by the flow's CALLBACK actions (app.flow2.PlotlineActionHandler.saveStates). */
    @JvmField
    var overrides: HashMap<String, String?> = HashMap()
}
