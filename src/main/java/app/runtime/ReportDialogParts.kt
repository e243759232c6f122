package app.runtime

/** An event sent to each listener of a listener set. */
fun interface ReportDialogParts {
    fun invoke(listener: Any?)
}
