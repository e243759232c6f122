/*
 * Applies a value emitted for the profile screen to its views, with mode deciding what the value
 * is. Mode 0 treats it as the user's inspiration list and rebuilds the adapter's items. Any other
 * mode treats it as a User and fills the name, counts and follow button. Both paths cast the value
 * and activity.binding without checks, so a value of the wrong type throws ClassCastException.
 */
package app.profile

import com.valnetec.cooking.databinding.UserProfileBinding
import app.adapter.NoAnimationItemAnimator
import app.feed2.InspirationItem
import app.util2.setGone
import app.suspendclick.setSafeClickListener
import app.util2.setVisible
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.repo.InspirationData
import com.valnetec.cooking.ui.home.social.UserProfileActivity
import app.list.SpacerItem

class UserProfileObserver(
    val activity: UserProfileActivity,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val inspirationData = value as List<InspirationData>
                val binding = activity.binding as UserProfileBinding
                binding.userProfileList.setItemAnimator(NoAnimationItemAnimator())
                binding.userProfileListEmpty.setGone()
                val list = mutableListOf<Any>()
                // The spacer always comes first, so the submitted list is never empty. Three
                // inspirations give four items; an empty list gives only the spacer, and the empty
                // view is shown.
                list.add(SpacerItem(R.layout.spacer_item, R.id.space))
                if (inspirationData.isEmpty()) {
                    binding.userProfileListEmpty.setVisible()
                } else {
                    binding.userProfileListEmpty.setGone()
                    list.addAll(inspirationData.map {
                        // Every item gets the same list view and the view model's userId and
                        // username as author, and the view model is cast again for each item.
                        InspirationItem(
                            inspirationData = it,
                            view = binding.userProfileList,
                            isAnonymous = true,
                            authorId = (activity.viewModel as UserProfileViewModel).userId,
                            authorName = (activity.viewModel as UserProfileViewModel).username
                        )
                    })
                }
                activity.adapter.submitList(list as List<items.AdapterItem>, false)
            }
            else -> {
                val user = value as User
                val binding = activity.binding as UserProfileBinding
                // The certified icon goes in the end (right) slot of the name. Bio text, its icon
                // and the link click handler are set only when the user is certified and has a
                // non-empty bio.
                if (user.certified) {
                    binding.userProfileName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_certified, 0)
                    if (!user.bio.isNullOrEmpty()) {
                        binding.userProfileBio.text = user.bio
                        binding.userProfileBio.setVisible()
                        binding.userProfileBioIv.setVisible()
                        binding.userProfileBioIv.setSafeClickListener(OpenSocialLinkAction(user, activity, null))
                    }
                }
                binding.userProfileName.text = user.username
                binding.userProfileFollowingCount.text = user.followingCount.toString()
                binding.userProfileFollowersCount.text = user.followersCount.toString()
                // The selected state and the label both follow user.follow; true gives a selected
                // button that reads the following string.
                binding.userProfileFollowButton.isSelected = user.follow
                binding.userProfileFollowButton.text =
                    if (user.follow) activity.getString(R.string.following)
                    else activity.getString(R.string.follow)
            }
        }
    }
}
