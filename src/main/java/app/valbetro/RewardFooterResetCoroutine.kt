/*
 * Plays the coin reward sequence on the ads activity. rewardClaimAction returns a suspend lambda
 * that hides the footer controls and then starts rewardFooterResetCoroutine, without waiting for
 * it. That coroutine loads the reward info, runs the Lottie coin animation in a child coroutine
 * with the coin count written into it, and about one second later shows the back button and the
 * success views. Both functions rely on the activity acting as a coroutine scope for launch.
 */
package app.valbetro

import app.ui.animation2.ViewAnimationUpdateListener
import app.util2.setGone
import app.util2.setVisible
import com.airbnb.lottie.TextDelegate
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.camera.ValbeTroAdsActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Hides the footer actions, then starts the coin reward animation
fun ValbeTroAdsActivity.rewardClaimAction(): suspend () -> Unit = {
    with(binding) {
        rewardAdsFooterRecipe.setGone()
        rewardAdsFooterSend.setGone()
        rewardAdsFooterGetCoinsBg.setGone()
        rewardAdsFooterGetCoinsText.setGone()
        rewardAdsFooterGetCoinsText2.setGone()
        rewardAdsFooterGetCoinsIv.setGone()
    }
    rewardFooterResetCoroutine()
}

fun ValbeTroAdsActivity.rewardFooterResetCoroutine() = launch {
    // Suspends until the reward info is loaded, so the animation always shows the current
    // customPoints value.
    val config = viewModel.loadRewardInfo()
    val coins = config.customPoints
    val notification = getString(R.string.reward_camera_coins_ok)
    // The child launch lets the outer coroutine move on to its one-second delay while the
    // animation starts. Its own 300 ms delay only postpones the child's completion.
    this@rewardFooterResetCoroutine.launch {
        with(binding) {
            rewardAnimCoin.bringToFront()
            rewardAnimCoin.setAnimation(R.raw.reward_camera_coin)

            // TextDelegate replaces the text of the animation's text layers by name, so these keys
            // must match names inside the reward_camera_coin animation.
            val textDelegate = TextDelegate(rewardAnimCoin)
            textDelegate.setText("LABEL", notification)
            textDelegate.setText("SHADOW", notification)
            textDelegate.setText("NUMBER_COCO", coins.toString())
            rewardAnimCoin.setTextDelegate(textDelegate)

            rewardAnimCoin.setVisible()
            rewardAnimCoin.addAnimatorUpdateListener(ViewAnimationUpdateListener(this@rewardFooterResetCoroutine, 2))
            rewardAnimCoin.playAnimation()
        }
        delay(300)
    }
    delay(1000)
    with(binding) {
        rewardAdsBack.setVisible()
        rewardAdsFooterSuccessIv.setVisible()
        rewardAdsFooterSuccessTv.setVisible()
    }
}
