package period

import scope.EventScope

/** Builds a period format from literals and fields; every element is stored twice, as printer and parser. */
class DurationFormatBuilder {
    val elementPairs: MutableList<Any?> = ArrayList()

    fun append(printer: InspirationItem, parser: FieldParser) {
        elementPairs.add(printer)
        elementPairs.add(parser)
    }

    /** A field by index (0 years, 1 months, 2 weeks, 3 days, 4 hours, 5 minutes, 9 seconds); zero values print nothing. */
    fun appendField(index: Int) {
        val field = PeriodField(index)
        append(field, field)
    }

    fun appendSuffix(suffix: String) {
        val field = elementPairs.lastOrNull() as? PeriodField ?: throw IllegalStateException("No field to apply suffix to")
        field.suffix = suffix
    }

    fun toFormatter(): EventScope {
        val composite = createComposite(elementPairs)
        return EventScope(composite[0], composite[1])
    }

    class PeriodField(val index: Int) : InspirationItem, FieldParser {
        var suffix = ""

        override fun print(values: IntArray, out: StringBuilder) {
            if (values[index] != 0) out.append(values[index]).append(suffix)
        }
    }

    class Composite(val parts: List<InspirationItem>) : InspirationItem, FieldParser {
        override fun print(values: IntArray, out: StringBuilder) {
            for (part in parts) part.print(values, out)
        }
    }

    companion object {
        /** One element printing all printers of the pairs in order, given as the pair [printer, parser]. */
        @JvmStatic
        fun createComposite(pairs: List<Any?>): Array<Any?> {
            val composite = Composite(pairs.filterIndexed { i, _ -> i % 2 == 0 }.map { it as InspirationItem })
            return arrayOf(composite, composite)
        }
    }
}
