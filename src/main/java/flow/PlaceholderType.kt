package flow

import org.json.JSONObject

/** A text style of the flow theme: font family name, its list of weights, size (sp) and colour ("#rrggbb"). */
class PlaceholderType(
    val styleName: String? = null,
    val styleList: List<String>? = null,
    val styleSize: Float? = null,
    val styleColor: String? = null
) {
    /** Read from a study style object of the SDK config: font name, weights, size and colour. */
    constructor(json: JSONObject) : this(
        json.optString("name"),
        json.optJSONArray("weights")?.let { a -> List(a.length()) { a.optString(it) } } ?: emptyList(),
        json.optDouble("size", 14.0).toFloat(),
        json.optString("color")
    )
}
