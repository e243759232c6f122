package fullpage

import android.app.Dialog
import android.content.Context
import insights.ActionHandler

/** Plotline's full-page flow dialog. */
open class FullPageDialog(context: Context, theme: Int) : Dialog(context, theme) {
    /** Runs the flow's actions, and the action its close button sends. */
    var actionHandler: ActionHandler? = null
    var closeAction: String? = null
}
