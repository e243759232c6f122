/*
 * Single-argument callback for the home activity whose kind decides how the argument is cast and
 * handled. Kind 0 treats it as a deep-link Uri, kind 1 as a User whose score fills the coin
 * balance, and any other kind as Campaigns shown in an AnnouncementDialog.
 */
package app.home

import android.net.Uri
import bridge.DispatchHandler
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.repo.Campaigns
import com.valnetec.cooking.ui.home.HomeActivity
import com.valnetec.cooking.databinding.ActivityHomeBinding

class HomeCallback(val activity: HomeActivity, val kind: Int) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        val c = activity
        when (kind) {
            0 -> {
                // An argument of the wrong type for the kind throws ClassCastException at this
                // cast.
                val uri = p1 as Uri
                // The path segments are stored along with the Uri; handleDeepLink runs only when
                // at least one segment exists, so a Uri without a path is stored but not routed.
                c.dependencies.recipes = uri.pathSegments.toMutableList()
                c.dependencies.avatarUri = uri
                val m4 = c.dependencies.recipes
                if (!m4.isNullOrEmpty()) {
                    val value = c.dependencies.recipes
                    c.handleDeepLink(value!!)
                }
            }
            1 -> {
                val user = p1 as User
                val l1 = c.binding as ActivityHomeBinding
                l1.coinBalance.setText(user.getScore().toString())
            }
            else -> {
                val s = p1 as Campaigns
                // All fields are set before show, so the dialog already has them when its view is
                // created.
                val a = AnnouncementDialog()
                val image = s.image
                val deeplink = s.deeplink
                val a1 = DispatchHandler(c, 1)
                a.imageUrl = image
                a.deeplink = deeplink
                a.clickHandler = a1
                a.show(c.supportFragmentManager, "AnnouncementDialog")
            }
        }
    }
}
