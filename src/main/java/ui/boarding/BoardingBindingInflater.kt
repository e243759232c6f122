/*
 * Inflates the boarding activity layout without a parent and builds its binding from the root and
 * three child views found by ID. The lookups run in order, and the first one that finds nothing
 * leaves its ID in id, which then names the missing view in the thrown exception.
 */
package ui.boarding

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.ActivityBoardingBinding
import com.google.android.material.tabs.TabLayout

internal object BoardingBindingInflater : (LayoutInflater) -> ActivityBoardingBinding {
    override fun invoke(inflater: LayoutInflater): ActivityBoardingBinding {
      val layout = R.layout.activity_boarding
      val view = inflater.inflate(layout, null, false)
      // id is reassigned before each lookup, so on failure it still holds the ID that was not
      // found.
      var id = R.id.boarding_content
      val boardingContent = ViewBindings.findChildViewById<ViewPager2>(view, id)
      if (boardingContent != null) {
        id = R.id.boarding_content_indicator
        val boardingContentIndicator = ViewBindings.findChildViewById<TabLayout>(view, id)
        if (boardingContentIndicator != null) {
          id = R.id.boarding_ready
          val waitingTerCta = ViewBindings.findChildViewById<EmojiTextView>(view, id)
          if (waitingTerCta != null) {
            // The cast needs the layout root to be a ConstraintLayout.
            val constraintLayout = view as ConstraintLayout
            val result = ActivityBoardingBinding(constraintLayout, boardingContent,
                boardingContentIndicator, waitingTerCta)
            return result
          }
        }
      }
      val resName = view.getResources().getResourceName(id)
      val missingId = "Missing required view with ID: ".plus(resName)
      throw NullPointerException(missingId)
    }
}
