package errors

import android.app.Dialog
import android.content.Context

/** The dialog that shows an error to the user; its button dismisses it. */
open class ErrorReporter(context: Context) : Dialog(context)
