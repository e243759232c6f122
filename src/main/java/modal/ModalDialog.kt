package modal

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.share.ContextFragment
import campaigns.FlowData

/** Plotline's centred modal flow dialog. */
open class ModalDialog(context: Context, theme: Int) : Dialog(context, theme) {
    /** The flow shown, and the context it was started in (set by FlowDialogs). */
    @JvmField
    var flowData: FlowData? = null
    @JvmField
    var contextFragment: ContextFragment? = null
    /** The web view in the flow's content, if it holds one. */
    @JvmField
    var webView: WebView? = null

    companion object {
        /** The first WebView in the view tree, or null. */
        @JvmStatic
        fun findWebView(view: View?): WebView? {
            if (view is WebView) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
            return null
        }
    }
}
