package extensions

import android.app.Activity
import android.view.View
import com.r0adkll.slidr.model.SlidrInterface
import confetti.ConfettiConfig
import effects.ConfettiLauncher

/** Screen helpers of the comment and interstitial sheets. */
object ViewExtensions {
    /** Lets the user slide [activity] away as [config] says; the result locks and unlocks it. */
    @JvmStatic
    fun createConfetti(activity: Activity, config: ConfettiConfig): SlidrInterface = ConfettiLauncher.launch(activity, config)

    /** A click on [view] shrinks it briefly, then hands the click to [listener]. */
    @JvmStatic
    fun setOnClickListenerBouncing(view: View, listener: View.OnClickListener) {
        view.setOnClickListener { v ->
            v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).withEndAction {
                v.animate().scaleX(1f).scaleY(1f).setDuration(100L).start()
                listener.onClick(v)
            }.start()
        }
    }
}
