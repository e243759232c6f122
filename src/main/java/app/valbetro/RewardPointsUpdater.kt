/*
 * Loads the reward info through the view model and writes its customPoints, as text, into the
 * fragment's points view.
 */
package app.valbetro

import com.valnetec.cooking.ui.home.camera.ValbeTroFragment

class RewardPointsUpdater(private val fragment: ValbeTroFragment) {

    suspend fun update() {
        val binding = fragment.requireBinding()
        val viewModel = fragment.viewModel
        val pointsView = binding.points
        val rewardInfo = viewModel.loadRewardInfo()
        pointsView.text = rewardInfo.customPoints.toString()
    }
}
