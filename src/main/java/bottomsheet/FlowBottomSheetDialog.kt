package bottomsheet

import android.app.Dialog
import android.content.Context

/** Plotline's bottom-sheet flow dialog. */
open class FlowBottomSheetDialog(context: Context, theme: Int) : Dialog(context, theme)
