package bottomsheet

import android.content.Context
import app.share.ContextFragment
import campaigns.FlowData
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Plotline's bottom-sheet flow dialog. */
open class FlowBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
    /** The flow shown, and the context it was started in (set by FlowDialogs). */
    @JvmField
    var flowData: FlowData? = null
    @JvmField
    var contextFragment: ContextFragment? = null
}
