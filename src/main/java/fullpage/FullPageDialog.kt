package fullpage

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.share.ContextFragment
import campaigns.FlowData
import campaigns.FlowPage
import insights.ActionHandler

/** Plotline's full-page flow dialog. */
open class FullPageDialog(context: Context, theme: Int) : Dialog(context, theme) {
    /** Runs the flow's actions, and the action its close button sends. */
    var actionHandler: ActionHandler? = null
    var closeAction: String? = null
    /** The flow shown and the context it was started in (set by FlowDialogs). */
    @JvmField
    var flow: FlowData? = null
    @JvmField
    var contextFragment: ContextFragment? = null
    /** The flow's first page (the content) and optional second page (an overlay above it), with their views. */
    @JvmField
    var firstPage: FlowPage? = null
    @JvmField
    var secondPage: FlowPage? = null
    @JvmField
    var firstView: View? = null
    @JvmField
    var secondView: View? = null
    /** Holds the scrolling content, the overlay and the close button. */
    @JvmField
    var contentFrame: FrameLayout? = null
}
