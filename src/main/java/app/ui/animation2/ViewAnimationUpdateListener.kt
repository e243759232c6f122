/*
 * Drives many unrelated animations through one update listener, where kind selects how each
 * animator frame is applied to target. Every branch casts target to the type it expects, so a kind
 * paired with the wrong target fails with ClassCastException. Most branches copy the animated
 * value onto a view, drawable or window. Kinds 1, 2 and 7 instead wait for the final value before
 * hiding or revealing views.
 */
package app.ui.animation2

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.valnetec.cooking.ui.home.HomeActivity
import com.valnetec.cooking.ui.home.camera.ValbeTroAdsActivity
import com.valnetec.cooking.ui.home.quest.QuestFragment
import com.valnetec.cooking.ui.home.review.ReviewFragment
import com.gameanalytics.sdk.state.GAState
import app.listeners.FloaterDialog
import fading.FadeController
import com.airbnb.lottie.LottieDrawable as AnimatedDrawable
import com.airbnb.lottie.AsyncUpdates as UpdateMode
import app.util2.setGone
import app.util2.setVisible

internal class ViewAnimationUpdateListener(
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (this.kind) {
            0 -> {
                val owner = target as CacheResult
                val alpha = animation.animatedValue as Float
                // The drawable takes an integer alpha from 0 to 255, while the owner keeps the
                // float fraction. For example, 0.5 becomes 127.
                owner.drawable.alpha = (alpha * 255).toInt()
                owner.alphaFraction = alpha
            }
            1 -> {
                // The coin is hidden only on the frame whose fraction is exactly 1.0, which is the
                // end of the animation.
                if (animation.animatedFraction == 1.0f) {
                    (target as HomeActivity).binding.rewardAnimCoin.setGone()
                }
            }
            2 -> {
                if (animation.animatedFraction == 1.0f) {
                    (target as ValbeTroAdsActivity).binding.rewardAnimCoin.setGone()
                }
            }
            3 -> com.applovin.exoplayer2.ui.b_2.a(target as com.applovin.exoplayer2.ui.b_2, animation)
            4 -> GAState.a(target as GAState, animation)
            5 -> { // slides the dialog horizontally
                val dialog = target as FloaterDialog
                val offset = animation.animatedValue as Int
                // The changed x offset is applied only because the attributes object is assigned
                // back to the window.
                val attributes = dialog.window!!.attributes
                attributes.x = offset
                dialog.window!!.attributes = attributes
            }
            6 -> {
                val currentValue = animation.animatedValue as Int
                println("Current value: $currentValue")
                with(target as QuestFragment) {
                    // The counter text is written only while the fragment is at least resumed, so
                    // frames that arrive earlier or after pausing leave it unchanged.
                    if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
                        this.binding!!.questCounterText.text = "$currentValue"
                    }
                }
            }
            7 -> { // shows the review buttons when the progress animation finishes
                // Nothing happens until the animated value is exactly 1000.
                if ((animation.animatedValue as Int) == 1000) { // progress reached its end
                    with (target as ReviewFragment) {
                        // The branch returns early if the fragment's view is no longer active,
                        // because the binding is force-unwrapped below.
                        if (!isViewActive) return
                        val binding = binding!!
                        binding.reviewNewQuestionPb.setGone()
                        // The view model's step is set to 1 before the question shrinks and the
                        // refuse, accept and super buttons appear and become clickable.
                        viewModel.state.step = 1
                        binding.reviewQuestion.animate().scaleX(0.3f).scaleY(0.3f).alpha(0f)
                        binding.reviewQuestionEmoji.setVisible()
                        binding.reviewRefuseButton.animate().translationX(0f).setDuration(300).start()
                        binding.reviewRefuseButton.setVisible()
                        binding.reviewRefuseButton.isClickable = true
                        binding.reviewAcceptButton.animate().translationX(0f).setDuration(300).start()
                        binding.reviewAcceptButton.setVisible()
                        binding.reviewAcceptButton.isClickable = true
                        binding.reviewSuperButton.setVisible()
                        binding.reviewSuperButton.isClickable = true
                    }
                }
            }
            // The animated value is used directly as a colour integer.
            8 -> (target as GradientDrawable).setColor(animation.animatedValue as Int)
            9 -> (target as TextView).setTextColor(animation.animatedValue as Int)
            // The float value becomes the view's alpha, from 0 for transparent to 1 for opaque.
            10 -> (target as FadeController).view.setAlpha(animation.animatedValue as Float)
            11 -> {
                val owner = target as AnimatedDrawable
                val mode = owner.asyncUpdates
                // A null async mode is treated as AUTOMATIC, so only an explicit ENABLED
                // invalidates the drawable. Any other mode pushes the animator's progress straight
                // into the layer.
                if ((mode ?: UpdateMode.AUTOMATIC) == UpdateMode.ENABLED) owner.invalidateSelf()
                else {
                    owner.layer?.setProgress(owner.progressAnimator.animatedProgress())
                }
            }
            else -> {
                val tint = animation.animatedValue as Int
                val view = target as ImageView
                // mutate gives this view its own drawable state, so the tint does not reach other
                // users of the same drawable. If there is no drawable, the view is set to null.
                val containerDrawable = view.drawable?.mutate()
                containerDrawable?.setTint(tint)
                view.setImageDrawable(containerDrawable)
            }
        }
    }
}
