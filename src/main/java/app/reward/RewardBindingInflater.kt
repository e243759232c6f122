/*
 * Inflates the reward fragment layout and builds a FragmentRewardBinding from its child views,
 * taking the inflater, an optional parent and an attach flag. The required views are checked in a
 * fixed order inside a run block. A null result ends the block early. The id recorded just before
 * that check names the missing view in the thrown NullPointerException. The binding is returned
 * only when every check passes.
 */
package app.reward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.FragmentRewardBinding
import com.google.android.material.imageview.ShapeableImageView

object RewardBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentRewardBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentRewardBinding {
        // The view is inflated with attachToRoot false, so the parent only supplies layout params;
        // attaching is done by hand below.
        val view = p1.inflate(R.layout.fragment_reward,p2,false)
        // When the attach flag is true, the parent must be non-null, or the !! throws.
        if(p3) {
            p2!!.addView(view)
        }
        // every required child is looked up in turn; the first missing one is reported
        var missingId = R.id.rewardAnimation
        // Inside run, return@run leaves only the lambda, so any failed check falls through to the
        // throw; the function returns normally only from inside the block.
        run {
            // The result is discarded; this view is only required to exist and is not passed to
            // the binding, like rewardContent and rewardCoordinator below.
            ViewBindings.a(R.id.rewardAnimation, view) as LottieAnimationView? ?: return@run
            missingId = R.id.rewardContainer
            // A view that exists but has another type fails the cast with ClassCastException, not
            // with the missing-view message.
            val rewardContainer = ViewBindings.a(R.id.rewardContainer, view) as LinearLayout? ?: return@run
            missingId = R.id.rewardContent
            ViewBindings.a(R.id.rewardContent, view) as ConstraintLayout? ?: return@run
            missingId = R.id.rewardCoordinator
            ViewBindings.a(R.id.rewardCoordinator, view) as CoordinatorLayout? ?: return@run
            // For example, if the header is absent, missingId already holds R.id.rewardHeader when
            // the block exits, so the message names rewardHeader.
            missingId = R.id.rewardHeader
            val rewardHeader = ViewBindings.a(R.id.rewardHeader, view) as View? ?: return@run
            missingId = R.id.rewardListEmpty
            val rewardListEmpty = ViewBindings.a(R.id.rewardListEmpty, view) as TextView? ?: return@run
            missingId = R.id.rewardListItem
            val rewardListItem = ViewBindings.a(R.id.rewardListItem, view) as RecyclerView? ?: return@run
            // The root is the inflated view itself, so no lookup or missingId step is needed; a
            // root of another type throws ClassCastException.
            val root = view as ConstraintLayout
            missingId = R.id.rewardLogo
            val rewardLogo = ViewBindings.a(R.id.rewardLogo, view) as AppCompatImageView? ?: return@run
            missingId = R.id.userProfileBio
            val userProfileBio = ViewBindings.a(R.id.userProfileBio, view) as TextView? ?: return@run
            missingId = R.id.userProfileBioBarrier
            val userProfileBioBarrier = ViewBindings.a(R.id.userProfileBioBarrier, view) as Barrier? ?: return@run
            missingId = R.id.userProfileBioIv
            val userProfileBioIv = ViewBindings.a(R.id.userProfileBioIv, view) as ImageView? ?: return@run
            missingId = R.id.followingCount
            val followingCount = ViewBindings.a(R.id.followingCount, view) as TextView? ?: return@run
            missingId = R.id.followingContainer
            val followingContainer = ViewBindings.a(R.id.followingContainer, view) as LinearLayout? ?: return@run
            missingId = R.id.followersCount
            val followersCount = ViewBindings.a(R.id.followersCount, view) as TextView? ?: return@run
            missingId = R.id.followersContainer
            val followersContainer = ViewBindings.a(R.id.followersContainer, view) as LinearLayout? ?: return@run
            missingId = R.id.username
            val username = ViewBindings.a(R.id.username, view) as TextView? ?: return@run
            missingId = R.id.userProfileNotification
            val userProfileNotification = ViewBindings.a(R.id.userProfileNotification, view) as AppCompatImageView? ?: return@run
            missingId = R.id.userProfileNotificationCount
            val userProfileNotificationCount = ViewBindings.a(R.id.userProfileNotificationCount, view) as TextView? ?: return@run
            missingId = R.id.userProfilePic
            val userProfilePic = ViewBindings.a(R.id.userProfilePic, view) as ShapeableImageView? ?: return@run
            missingId = R.id.userProfileSettings
            val userProfileSettings = ViewBindings.a(R.id.userProfileSettings, view) as AppCompatImageView? ?: return@run
            // The 18 views are passed by position, so this order must match the binding
            // constructor's parameter order.
            return FragmentRewardBinding(
                root, rewardContainer, rewardHeader,
                rewardListEmpty, rewardListItem, rewardLogo, userProfileBio, userProfileBioBarrier,
                userProfileBioIv, followingCount, followingContainer, followersCount, followersContainer,
                username, userProfileNotification, userProfileNotificationCount, userProfilePic, userProfileSettings
            )
        }
        // getResourceName returns the full package:type/entry name of the id, which is added to
        // the exception text.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
