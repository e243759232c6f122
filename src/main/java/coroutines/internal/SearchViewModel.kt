package coroutines.internal

/** A value posted to a ReportDialogParts. */
interface SearchViewModel
