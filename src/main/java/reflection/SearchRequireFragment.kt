package reflection

/** A reflected type, with the class it erases to. */
interface SearchRequireFragment {
    val erasure: Class<*>
}
