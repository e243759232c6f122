package system

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import app.channel.handlers.ChannelHandler
import io.flutter.embedding.engine.systemchannels.PlatformChannel
import io.flutter.plugin.common.MethodChannel

/**
 * The Flutter platform plugin: carries out the platform channel's requests (system UI, haptics, clipboard) on
 * [activity]. [delegate] is the activity that may take over back handling; [platformChannel] the kind-3 channel.
 */
class PlatformController(
    @JvmField val activity: Activity,
    @JvmField val platformChannel: ChannelHandler?,
    @JvmField val delegate: Any?,
) {
    /** System UI flags in force: layout stable and fullscreen layout, as the plugin starts. */
    @JvmField
    var systemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    @JvmField
    var currentTheme: PlatformChannel.SystemChromeStyle? = null

    /** type: 1 standard, 2 light, 3 medium, 4 heavy impact, 5 selection click. */
    fun vibrateHapticFeedback(type: Int) {
        val view = activity.window.decorView
        when (type) {
            1 -> view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            2 -> view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            3 -> view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            4 -> view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            5 -> view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        }
    }

    /** Shows only the listed overlays (status bar on top, navigation bar at the bottom); the rest hide immersively. */
    fun showSystemOverlays(overlays: List<*>) {
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        for (overlay in overlays) {
            when (overlay) {
                PlatformChannel.SystemUiOverlay.TOP_OVERLAYS -> flags = flags and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
                PlatformChannel.SystemUiOverlay.BOTTOM_OVERLAYS -> flags = flags and
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv()
            }
        }
        systemUiFlags = flags
        updateSystemUiOverlays()
    }

    /** mode: 1 lean back, 2 immersive, 3 immersive sticky, 4 edge to edge. */
    fun showSystemUiMode(mode: Int) {
        val hidden = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        systemUiFlags = when (mode) {
            1 -> hidden
            2 -> hidden or View.SYSTEM_UI_FLAG_IMMERSIVE
            3 -> hidden or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            else -> View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        updateSystemUiOverlays()
    }

    fun restoreSystemUiOverlays() = updateSystemUiOverlays()

    private fun updateSystemUiOverlays() {
        activity.window.decorView.systemUiVisibility = systemUiFlags
        currentTheme?.let { applySystemChromeStyle(it) }
    }

    /** Colors the status and navigation bars and sets their icon brightness (1 light, 2 dark). */
    fun applySystemChromeStyle(style: PlatformChannel.SystemChromeStyle) {
        val window = activity.window
        val view = window.decorView
        var flags = view.systemUiVisibility
        when (style.statusBarIconBrightness) {
            1 -> flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            2 -> flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        when (style.systemNavigationBarIconBrightness) {
            1 -> flags = flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            2 -> flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        style.statusBarColor?.let { window.statusBarColor = it }
        style.systemNavigationBarColor?.let { window.navigationBarColor = it }
        if (Build.VERSION.SDK_INT >= 29) {
            style.systemStatusBarContrastEnforced?.let { window.isStatusBarContrastEnforced = it }
            style.systemNavigationBarContrastEnforced?.let { window.isNavigationBarContrastEnforced = it }
        }
        style.systemNavigationBarDividerColor?.let { if (Build.VERSION.SDK_INT >= 28) window.navigationBarDividerColor = it }
        view.systemUiVisibility = flags
        currentTheme = style
    }

    /** The clipboard's first item as text, or null when it holds none. */
    fun getClipboardData(): CharSequence? {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        return clip.getItemAt(0).coerceToText(activity)
    }

    /** Tells the Dart side whether the system overlays are showing. */
    fun systemChromeChanged(overlaysAreVisible: Boolean) {
        (platformChannel?.delegate as MethodChannel?)?.invokeMethod("SystemChrome.systemUIChange", listOf(overlaysAreVisible), null)
    }
}
