package resultlisteners

import results.ShapeResult

/** Told where a floating widget's anchor is, or null when it was not found. */
fun interface ResultListener {
    fun onResult(result: ShapeResult?)
}
