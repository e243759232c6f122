package app.listeners

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** Plotline's picture-in-picture video flow dialog. */
open class PipVideoDialog(context: Context, theme: Int) : Dialog(context, theme) {
    /** The flow's video settings: the player's background colour ("#RRGGBB" or "#AARRGGBB"). */
    class Player(var backgroundColor: String = "")
    class Config(val player: Player = Player())
    class Data(val config: Config = Config())

    var data = Data()
    var isFullScreen = false
    var fullWidth = 0
    var fullHeight = 0
    /** The picture-in-picture window size, px. */
    @JvmField
    var width = 0f
    @JvmField
    var height = 0f
    var startMargin = 0
    var topInset = 0
    var margin = 0
    /** Whether the expand (enter full screen) and minimize (leave it) buttons are shown. */
    @JvmField
    var showButtons = false
    @JvmField
    var background = GradientDrawable()
    /** The flow's content (with the player), inside [rootLayout] with the buttons. */
    /** A field (no setter), so it does not clash with Dialog.setContentView(View). */
    @JvmField var contentView: View? = null
    lateinit var rootLayout: FrameLayout
    @JvmField
    var expandButton: View? = null
    @JvmField
    var minimizeButton: View? = null
    @JvmField
    var closeButton: View? = null
    var stateListener: AuraManager? = null

    /** The picture-in-picture layout: the window at [width] x [height] and the expand button. */
    fun applyPipLayout() {
        window?.setLayout(width.toInt(), height.toInt())
        contentView?.let { contentView ->
            contentView.layoutParams?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                contentView.layoutParams = it
            }
        }
        if (showButtons) {
            expandButton?.visibility = View.VISIBLE
            minimizeButton?.visibility = View.GONE
        }
        stateListener?.setState(false)
    }
}
