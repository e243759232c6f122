/*
 * Opens the recipe flow for a captured image: loads the user, and only when the user has a recipe
 * id constructs a ValbeTroLauncher in a coroutine on the HomeActivity's scope.
 */
package app.valbetro

import android.net.Uri
import app.home.ValbeTroLauncher
import com.valnetec.cooking.ui.home.HomeActivity
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment
import kotlinx.coroutines.launch

class RecipeOpener(
    private val fragment: ValbeTroFragment,
    private val uri: Uri,
) {

    suspend fun open() {
        val user = fragment.viewModel.loadUser()
        val recipeId = user.userRecipeId ?: return
        val activity = fragment.requireActivity() as HomeActivity
        // The fragment's recipeName takes precedence; with recipeName null and userRecipeId "r1",
        // the launcher gets "r1".
        val targetRecipeId = fragment.recipeName ?: recipeId
        val quest = fragment.quest
        val recipeImage = fragment.recipeImage
        activity.launch {
            ValbeTroLauncher(
                context = activity,
                recipeId = targetRecipeId,
                userUri = uri,
                quest = quest,
                recipeImage = recipeImage,
            )
        }
    }
}
