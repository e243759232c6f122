/*
 * Logs a tap, then turns the campaign deeplink into a navigation request: its path segments are
 * stored in args and passed on to HomeActivity.handleDeepLink.
 */
package app.valbetro

import android.net.Uri
import com.valnetec.cooking.repo.Campaigns
import com.valnetec.cooking.ui.home.HomeActivity
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment

class StickerTapHandler(
    private val fragment: ValbeTroFragment,
    private val campaigns: Campaigns,
) {

    fun onStickerTap() {
        fragment.analytics.logEvent("onStickerTap")
        fragment.args.avatarUri = Uri.parse(campaigns.deeplink)
        // A deeplink with the path /recipe/42 gives recipes ["recipe", "42"].
        fragment.args.recipes = fragment.args.avatarUri!!.pathSegments
        (fragment.requireActivity() as HomeActivity).handleDeepLink(fragment.args.recipes!! as List<String>)
    }
}
