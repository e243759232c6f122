package modal

import android.app.Dialog
import android.content.Context

/** Plotline's centred modal flow dialog. */
open class ModalDialog(context: Context, theme: Int) : Dialog(context, theme)
