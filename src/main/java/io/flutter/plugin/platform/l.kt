package io.flutter.plugin.platform

import results.ClipboardFormat
import system.PlatformController

/** R8 name of the platform plugin's channel handler; [a] is the plugin ([PlatformController]) it acts through. */
class l(@JvmField val a: Any?) {
    /** Haptic feedback of the decoded type. */
    fun l(type: Int) = (a as PlatformController).vibrateHapticFeedback(type)

    /** Shows the listed system overlays. */
    fun j(overlays: List<*>) = (a as PlatformController).showSystemOverlays(overlays)

    /** Enters the decoded system UI mode. */
    fun k(mode: Int) = (a as PlatformController).showSystemUiMode(mode)

    /** The clipboard text; every format asked for is read as plain text. */
    fun e(format: ClipboardFormat?): CharSequence? = (a as PlatformController).getClipboardData()
}
