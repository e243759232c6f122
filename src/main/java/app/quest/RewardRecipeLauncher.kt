/*
 * Opens AddRecipeActivity through the quest fragment's recipe launcher with a custom animation,
 * passing the reward id and image URL from the quest's first cooked entry.
 */
package app.quest

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.quest.QuestFragment
import com.valnetec.cooking.ui.recipe.add.AddRecipeActivity

class RewardRecipeLauncher(
    private val fragment: QuestFragment,
    private val questItem: QuestSource
) {
    suspend fun launch() {
        val options = ActivityOptionsCompat.makeCustomAnimation(
            fragment.requireContext(), R.anim.slide_in_right, R.anim.slide_in_right
        )
        val launcher = fragment.recipeLauncher
        val intent = Intent(fragment.context, AddRecipeActivity::class.java)
        val rewardTypeId =
            questItem.quest.cooked?.firstOrNull()?.typeId
        // The recipe id extra is put only when the first cooked entry's typeId differs from the
        // user's userRecipeId. With no entry, null is compared and put.
        if (rewardTypeId != fragment.viewModel.loadUser().userRecipeId) {
            intent.putExtra(
                "extraRecipeId", questItem.quest.cooked?.firstOrNull()?.typeId
            )
        }
        intent.putExtra("extraRewardId", questItem.quest.cooked?.firstOrNull()?.id)
        intent.putExtra("extraRewardImageUrl", questItem.quest.cooked?.firstOrNull()?.url)
        launcher.launch(intent, options)
    }
}
