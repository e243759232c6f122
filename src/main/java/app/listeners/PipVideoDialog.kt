package app.listeners

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import app.share.ContextFragment
import campaigns.FlowData
import campaigns.FlowPage
import campaigns.VideoPlayerConfig
import campaigns.VideoSource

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
    /** The flow shown and the context it was started in (set by FlowDialogs). */
    @JvmField
    var flow: FlowData? = null
    @JvmField
    var contextFragment: ContextFragment? = null
    /** The page's player settings (button icons, their sizes and margin) and the first page's video. */
    @JvmField
    var config = VideoPlayerConfig()
    @JvmField
    var videoSource: VideoSource? = null
    @JvmField
    var videoView: VideoView? = null
    @JvmField
    var hidden = false
    @JvmField
    var offsetY = 0
    @JvmField
    var scale = 1f
    @JvmField
    var screenWidth = 0
    @JvmField
    var screenHeight = 0
    /** The flow's corner radius and margins (px), moved here from its page. */
    @JvmField
    var savedCornerRadius = 0
    @JvmField
    var marginTop = 0
    @JvmField
    var marginRight = 0
    @JvmField
    var marginBottom = 0
    @JvmField
    var marginLeft = 0
    /** Button icon sizes (small, large) and margin, px. */
    @JvmField
    var iconSize = 0
    @JvmField
    var maxIconSize = 0
    @JvmField
    var iconMargin = 0
    @JvmField
    var gestureDetector: GestureDetector? = null

    /** Takes the page's player settings. */
    fun bindPage(page: FlowPage) {
        config = page.video
    }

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

    companion object {
        /** Read once by FlowDialogs before it builds a picture-in-picture dialog. */
        @JvmField
        val defaultFlags = 0

        /** FlowDialogs builds the dialog only when this is false: true for a page switched off. */
        @JvmStatic
        fun isSupported(page: FlowPage): Boolean = !page.enabled
    }
}
