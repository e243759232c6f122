/*
 * Runnable that shows the sponsored content when kind is 0; any other kind reveals the video and
 * enables the action row, tinting the highlight and making the action text fully opaque.
 */
package app.quest.sponsored

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.util2.setVisible
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.ui.home.quest.sponsored.QuestSponsoredActivity

class SponsoredViewUpdater(
    val activity: QuestSponsoredActivity, val kind:Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                activity.binding.questSponsoredContent.setVisible()
            }

            else -> {
                // Runs only while the activity is at least RESUMED; a run arriving after that does
                // nothing. MyApp.appContext!! throws NullPointerException when it is null.
                if (activity.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    activity.binding.questSponsoredVideo.setVisible()
                    activity.binding.actionLayout.isEnabled = true
                    activity.binding.actionText.isEnabled = true
                    activity.binding.highlightLayout.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            MyApp.appContext!!, 2131099694))
                    activity.binding.actionText.alpha = 1f
                }
            }
        }
    }

}
