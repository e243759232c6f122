/*
 * A countdown that drives the reward footer on the ads activity. It ticks every 10 ms, filling the
 * progress bar and showing whole seconds left. When it finishes it swaps the footer to its
 * claim-coins state. The elapsed time is measured against activity.timeoutMillis rather than the
 * constructor's duration.
 */
package app.valbetro

import android.os.CountDownTimer
import app.util2.setInvisible
import app.util2.setVisible
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.camera.ValbeTroAdsActivity

class RewardCountdownTimer(
    private val activity: ValbeTroAdsActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 10L) {

    override fun onTick(millisUntilFinished: Long) {
        val maxMillis = activity.timeoutMillis
        // timeoutMillis must be non-zero, otherwise the Long division below throws
        // ArithmeticException.
        val flash = maxMillis - millisUntilFinished // elapsed millis
        // Example: with timeoutMillis 5000 and 3000 ms left, elapsed is 2000 and the value is 1000
        // * 2000 / 5000 = 400.
        val percentage = 1000 * flash / maxMillis
        activity.binding.rewardAdsFooterPb.progress = percentage.toInt()
        // The same case shows (5000 + 800 - 2000) / 1000 = 3 after integer division; the added 800
        // makes the number step down 200 ms before each whole second.
        activity.binding.rewardAdsFooterCountdown.text = ((maxMillis + 800 - flash) / 1000).toString()
    }

    /**
     * Hides the progress views, swaps the send button image and shows the get-coins views, so the
     * user can claim the reward.
     */
    override fun onFinish() {
        val binding = activity.binding

        binding.rewardAdsFooterPb.progress = 100
        binding.rewardAdsFooterPb.setInvisible()
        binding.rewardAdsFooterPbBg.setInvisible()

        binding.rewardAdsFooterSend.setImageResource(R.drawable.bt_camera_reward)
        binding.rewardAdsFooterGetCoinsBg.setVisible()

        binding.rewardAdsFooterGetCoinsText.setVisible()
        binding.rewardAdsFooterGetCoinsText2.setVisible()
        binding.rewardAdsFooterGetCoinsIv.setVisible()
    }
}
