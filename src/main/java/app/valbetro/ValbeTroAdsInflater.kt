/*
 * Inflates the reward ads activity layout and resolves every required child view before building
 * an ActivityRewardCameraAdsBinding. The lookups form a nested chain: each view is searched only
 * after the previous one was found, and rootId is set to the id about to be searched. If any
 * lookup returns null, control falls out of the nesting to one throw that names that id. There is
 * no parent or attach option, so the caller places the returned root itself, for example as the
 * activity's content view.
 */
package app.valbetro

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.valnetec.cooking.databinding.ActivityRewardCameraAdsBinding
import com.airbnb.lottie.LottieAnimationView
import com.valnetec.cooking.R

/**
 * Stateless singleton implementing the one-argument function type, so calling it runs invoke.
 */
object ValbeTroAdsInflater : (LayoutInflater) -> ActivityRewardCameraAdsBinding {
    /**
     * Returns a binding with all fifteen views resolved, or throws NullPointerException; no partly
     * filled binding is ever returned.
     */
    override fun invoke(inflater: LayoutInflater): ActivityRewardCameraAdsBinding {
        // Inflating with a null parent means layout_ attributes on the root element have no parent
        // to be applied against.
        val root = inflater.inflate(R.layout.activity_reward_camera_ads, null, false)
        // rootId always holds the id of the lookup in progress. Example: if back and container are
        // found but reward_ads_footer is missing, rootId is still reward_ads_footer when its if
        // fails, and the final message names it.
        var rootId = R.id.reward_ads_back
        // findChildViewById searches the descendants of root, not root itself, and returns null
        // when no view has the id.
        val back = ViewBindings.findChildViewById<AppCompatImageView>(root, rootId)
        // Each nested level is one required view. A null at any depth skips all later lookups.
        if (back != null) {
            rootId = R.id.reward_ads_container
            val container = ViewBindings.findChildViewById<FrameLayout>(root, rootId)
            if (container != null) {
                rootId = R.id.reward_ads_footer
                val footer = ViewBindings.findChildViewById<ConstraintLayout>(root, rootId)
                if (footer != null) {
                    rootId = R.id.reward_ads_footer_countdown
                    // The countdown text is the view the reward countdown timer rewrites with
                    // whole seconds left.
                    val countdown = ViewBindings.findChildViewById<TextView>(root, rootId)
                    if (countdown != null) {
                        rootId = R.id.reward_ads_footer_get_coins_bg
                        val coinsBg = ViewBindings.findChildViewById<View>(root, rootId)
                        if (coinsBg != null) {
                            rootId = R.id.reward_ads_footer_get_coins_iv
                            val coinsIv = ViewBindings.findChildViewById<ImageView>(root, rootId)
                            if (coinsIv != null) {
                                rootId = R.id.reward_ads_footer_get_coins_text
                                val coinsText = ViewBindings.findChildViewById<TextView>(root, rootId)
                                if (coinsText != null) {
                                    rootId = R.id.reward_ads_footer_get_coins_text2
                                    val coinsText2 = ViewBindings.findChildViewById<TextView>(root, rootId)
                                    if (coinsText2 != null) {
                                        rootId = R.id.reward_ads_footer_pb
                                        // This view must be a Material LinearProgressIndicator;
                                        // the reward countdown timer sets its progress on every
                                        // tick.
                                        val pb = ViewBindings.findChildViewById<LinearProgressIndicator>(root, rootId)
                                        if (pb != null) {
                                            rootId = R.id.reward_ads_footer_pb_bg
                                            val pbBg = ViewBindings.findChildViewById<View>(root, rootId)
                                            if (pbBg != null) {
                                                // The recipe and send images are the footer controls
                                                // that the claim action later hides.
                                                rootId = R.id.reward_ads_footer_recipe
                                                val recipe = ViewBindings.findChildViewById<ImageView>(root, rootId)
                                                if (recipe != null) {
                                                    rootId = R.id.reward_ads_footer_send
                                                    val send = ViewBindings.findChildViewById<ImageView>(root, rootId)
                                                    if (send != null) {
                                                        rootId = R.id.reward_ads_footer_success_iv
                                                        val successIv = ViewBindings.findChildViewById<ImageView>(root, rootId)
                                                        if (successIv != null) {
                                                            rootId = R.id.reward_ads_footer_success_tv
                                                            val successTv = ViewBindings.findChildViewById<TextView>(root, rootId)
                                                            if (successTv != null) {
                                                                rootId = R.id.reward_anim_coin
                                                                // The Lottie view that the reward coroutine plays
                                                                // the coin animation on.
                                                                val coin = ViewBindings.findChildViewById<LottieAnimationView>(root, rootId)
                                                                if (coin != null) {
                                                                    // Arguments are positional and must follow the
                                                                    // binding's parameter order; two same-typed views
                                                                    // swapped here would compile but wire the wrong
                                                                    // views. The cast requires the layout's root to be a
                                                                    // ConstraintLayout, otherwise it throws
                                                                    // ClassCastException.
                                                                    return ActivityRewardCameraAdsBinding(
                                                                        root as ConstraintLayout,
                                                                        back,
                                                                        container,
                                                                        countdown,
                                                                        coinsBg,
                                                                        coinsIv,
                                                                        coinsText,
                                                                        coinsText2,
                                                                        pb,
                                                                        pbBg,
                                                                        recipe,
                                                                        send,
                                                                        successIv,
                                                                        successTv,
                                                                        coin
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName gives the package:type/entry
        // form, so the message ends with ":id/" and the name of the first missing view.
        throw NullPointerException(
            "Missing required view with ID: " +
                root.resources.getResourceName(rootId)
        )
    }
}
