/*
 * Loads the first page of opinions for a recipe, stores the response on the view model for later
 * paging, and emits a ui state carrying it, or a state with code 24 and no data on failure.
 */
package app.recipe.details

import androidx.lifecycle.LiveDataScope
import app.recipe.ui.ContactsUiState

class OpinionLoader(
    private val recipeId: String?,
    private val viewModel: RecipeOpinionViewModel
) {
    suspend fun load(emitter: LiveDataScope<ContactsUiState>) {
        // Without a recipe id nothing is fetched or emitted.
        if (recipeId == null) {
            return
        }
        try {
            // Offset 0 requests the first page.
            val response = viewModel.getRecipeRepo().getRecipeOpinions(recipeId, 0)
            viewModel.opinion = response
            emitter.emit(ContactsUiState(30, response, false, false, null))
        } catch (exception: Exception) {
            exception.printStackTrace()
            emitter.emit(ContactsUiState(24, null, false, false, null))
        }
    }
}
