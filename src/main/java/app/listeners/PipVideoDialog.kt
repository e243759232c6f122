package app.listeners

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View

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
    var miniWidth = 0
    var miniHeight = 0
    var startMargin = 0
    var topInset = 0
    var margin = 0
    var showFullScreenButtons = false
    val backgroundDrawable = GradientDrawable()
    lateinit var playerView: View
    lateinit var containerView: View
    var enterFullScreenButton: View? = null
    var exitFullScreenButton: View? = null
    var closeButton: View? = null
    var stateListener: AuraManager? = null

    /** Back to the small player: its size and the enter-full-screen button. */
    fun applyMiniLayout() {
        val params = playerView.layoutParams
        params.width = miniWidth
        params.height = miniHeight
        playerView.layoutParams = params
        if (showFullScreenButtons) {
            enterFullScreenButton?.visibility = View.VISIBLE
            exitFullScreenButton?.visibility = View.GONE
        }
        stateListener?.setState(false)
    }
}
