package camera

import app.valbetro.StickerCloseHandler
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment

/** The sticker close button's click action (fragment, unused completion): StickerCloseHandler's close. */
class StickerCloseAction(val fragment: ValbeTroFragment, val completion: Any?) : () -> Any? {
    override fun invoke(): Any? = StickerCloseHandler(fragment).onStickerClose()
}
