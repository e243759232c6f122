package coroutines.internal

import parts.DialogPart

/** Takes the values and parts posted to it. */
interface ReportDialogParts {
    fun submit(model: SearchViewModel)
    fun submitPart(part: DialogPart)
}
