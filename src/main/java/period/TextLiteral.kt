package period

/** Fixed text, e.g. the "P" that starts an ISO period. */
class TextLiteral(val text: String) : InspirationItem, FieldParser {
    override fun print(values: IntArray, out: StringBuilder) {
        out.append(text)
    }

    companion object {
        @JvmField
        val EMPTY = TextLiteral("")
    }
}
