package camera

import app.valbetro.StickerTapHandler
import com.valnetec.cooking.repo.Campaigns
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment

/** The campaign sticker's click action (fragment, campaign, unused completion): StickerTapHandler's tap. */
class StickerClickAction(val fragment: ValbeTroFragment, val campaigns: Campaigns, val completion: Any?) : () -> Any? {
    override fun invoke(): Any? = StickerTapHandler(fragment, campaigns).onStickerTap()
}
