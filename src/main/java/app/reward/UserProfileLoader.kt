/*
 * Fills the profile header from a User: a certified badge after the username, the bio and its icon
 * when a bio exists, the username text and the avatar picture. RewardObserver launches load() from
 * the fragment's lifecycle scope when it gets a user update.
 */
package app.reward

import app.extensions.setSafeClickListener
import app.feed2.execute
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.ui.home.reward.RewardFragment
import com.facebook.appevents.H
import app.util2.setVisible as showView

class UserProfileLoader(private val user : User,private val fragment : RewardFragment) {

    suspend fun load() {
        if (user.certified) {
            fragment.binding!!.username.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_certified_filled, 0
            )
        }
        // With a null or empty bio, the bio views are left as they are.
        if(!user.bio.isNullOrEmpty()) {
            fragment.binding!!.userProfileBio.text = user.bio
            fragment.binding!!.userProfileBio.showView()
            fragment.binding!!.userProfileBioIv.showView()
            // Tapping the bio icon runs OpenSocialLinkAction for this user, with null as its third
            // argument.
            fragment.binding!!.userProfileBioIv.setSafeClickListener { OpenSocialLinkAction(user, fragment, null).execute() }
        }
        fragment.binding!!.username.text = user.username
        val profileImage = fragment.binding!!.userProfilePic
        // The avatar address is built from the user's id.
        profileImage.H("https://api.recipes.example/users/${user.id}/avatar")
    }
}
