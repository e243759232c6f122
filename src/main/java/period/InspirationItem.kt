package period

/** Prints one part of a period; values holds the period's fields by index (0 years ... 9 seconds). */
interface InspirationItem {
    fun print(values: IntArray, out: StringBuilder)
}
