/*
 * Shows or hides the reward header and recolours the notification badge's stroke, with the branch
 * fixed by the mode given at construction. Mode 0 shows the header and strokes the badge blue. Any
 * other mode hides the header and strokes it grey. As a Runnable it does nothing until run() is
 * called.
 */
package app.reward

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.reward.RewardFragment
import app.util2.dpToPx
import app.util2.setGone as hideView
import app.util2.setVisible as showView

class HeaderStrokeRunnable(private val fragment : RewardFragment, private val mode : Int) : Runnable {
    override fun run() {
        when(mode) {
            0 -> { //show the header and highlight the notification badge
                fragment.binding!!.rewardHeader.showView()
                // The cast assumes the badge background is a GradientDrawable; any other drawable
                // throws ClassCastException here.
                val badgeBackground = fragment.binding!!.userProfileNotificationCount.background as GradientDrawable
                // The stroke width is 2dp converted to pixels and truncated to an Int.
                badgeBackground.setStroke(dpToPx(2).toInt(), ContextCompat.getColor(fragment.requireContext(), R.color.blue))
            }
            else -> { //hide the header and reset the notification badge
                // The hide path touches the views only while the fragment reports its view as
                // active; otherwise run() does nothing.
                if(fragment.isViewActive)
                {
                    fragment.binding!!.rewardHeader.hideView()
                    val badgeBackground = fragment.binding!!.userProfileNotificationCount.background as GradientDrawable
                    badgeBackground.setStroke(dpToPx(2).toInt(), ContextCompat.getColor(fragment.requireContext(), R.color.grey))
                }
            }
        }
    }
}
