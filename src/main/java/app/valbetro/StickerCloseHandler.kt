/*
 * Logs an onStickerClose analytics event, then hides the sticker and its close button, both
 * through requireBinding.
 */
package app.valbetro

import app.util2.setGone
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment

class StickerCloseHandler(private val fragment: ValbeTroFragment) {

    fun onStickerClose() {
        fragment.analytics.logEvent("onStickerClose")
        fragment.requireBinding().valbeTroSticker.setGone()
        fragment.requireBinding().valbeTroStickerClose.setGone()
    }
}
