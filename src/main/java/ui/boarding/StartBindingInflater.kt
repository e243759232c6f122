/*
 * Inflates the start activity layout without a parent and builds its binding. Seven child views
 * are looked up in a fixed nested order, each only after the previous one was found. Only the
 * root, the circular progress indicator and the boarding_ready text view go into the binding. If
 * any lookup fails, the ID held in id names the missing view in the thrown NullPointerException.
 */
package ui.boarding

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.ActivityStartBinding
import com.valnetec.cooking.utils.ui.CocoTextView
import com.google.android.material.progressindicator.CircularProgressIndicator

internal object StartBindingInflater : (LayoutInflater) -> ActivityStartBinding {
    override fun invoke(inflater: LayoutInflater): ActivityStartBinding {
      val layout = R.layout.activity_start
      val view = inflater.inflate(layout, null, false)
      // Each step overwrites id before its lookup.
      var id = R.id.start_progress
      val startProgress = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
      if (startProgress != null) {
        id = R.id.start_ter_cta
        val startTerCta = ViewBindings.findChildViewById<TextView>(view, id)
        if (startTerCta != null) {
          id = R.id.start_boarding_cta
          val startBoardingCta = ViewBindings.findChildViewById<TextView>(view, id)
          if (startBoardingCta != null) {
            id = R.id.boarding_progress
            val startBoardingProgress =
                ViewBindings.findChildViewById<CircularProgressIndicator>(view, id)
            if (startBoardingProgress != null) {
              // boarding_ready is also an ID in the boarding and waiting list layouts; each layout
              // resolves it within its own view tree.
              id = R.id.boarding_ready
              val startBoardingProgressText = ViewBindings.findChildViewById<EmojiTextView>(view, id)
              if (startBoardingProgressText != null) {
                id = R.id.start_cta_old_android_suspended
                val startCtaOldAndroidSuspended = ViewBindings.findChildViewById<CocoTextView>(view, id)
                if (startCtaOldAndroidSuspended != null) {
                  id = R.id.start_title_old_android_suspended
                  val startTitleOldAndroidSuspended =
                      ViewBindings.findChildViewById<CocoTextView>(view, id)
                  if (startTitleOldAndroidSuspended != null) {
                    // Built only once all seven lookups have returned non-null views.
                    val constraintLayout = view as ConstraintLayout
                    val result = ActivityStartBinding(constraintLayout, startBoardingProgress,
                        startBoardingProgressText)
                    return result
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup failed; id then holds the ID of that lookup.
      val resName = view.getResources().getResourceName(id)
      val missingId = "Missing required view with ID: ".plus(resName)
      throw NullPointerException(missingId)
    }
}
