package app.valbetro

import androidx.lifecycle.lifecycleScope
import com.valnetec.cooking.ui.home.camera.ValbeTroSendActivity
import kotlinx.coroutines.launch

/** Determines the reward type by comparing the recipe owner with the current user. */
fun ValbeTroSendActivity.checkRecipeOwner() {
    lifecycleScope.launch {
        // A custom reward type is kept. Otherwise, the user's own recipe earns no reward and any
        // other recipe earns coco.
        if (rewardType == "custom") return@launch
        val recipeId = recipeId
        val currentUser = (viewModel as ValbeTroSendViewModel).loadUser()
        rewardType = when (recipeId) {
            currentUser.userRecipeId -> "none"
            else -> "coco"
        }
    }
}
