package styles

/**
 * The text styles of CocoTextView, in the order of its cocoTextSize attribute (small, medium,
 * large): the size in dp, the outline width in px (0 draws plain text) and the shadow radius and
 * offset of the outlined text. The numbers are this build's choice; the app's own are not known.
 */
enum class TextSizeStyle(val textSize: Int, val strokeWidth: Float, val shadow: Pair<Int, Int>) {
    SMALL(14, 0f, 0 to 0),
    MEDIUM(20, 4f, 2 to 2),
    LARGE(28, 6f, 3 to 3),
}
