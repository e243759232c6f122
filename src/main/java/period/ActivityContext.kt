package period

/** A separator element: it holds everything appended before it, folded into one printer. */
class ActivityContext(val before: InspirationItem, val beforeParser: FieldParser) : InspirationItem, FieldParser {
    override fun print(values: IntArray, out: StringBuilder) {
        before.print(values, out)
    }
}
