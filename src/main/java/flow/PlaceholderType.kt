package flow

/** A text style of the flow theme: font family name, its list of weights, size (sp) and colour ("#rrggbb"). */
class PlaceholderType(
    val styleName: String? = null,
    val styleList: List<String>? = null,
    val styleSize: Float? = null,
    val styleColor: String? = null
)
