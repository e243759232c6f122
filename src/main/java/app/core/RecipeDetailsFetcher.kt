/*
 * Builds a flow body that fetches one recipe's details and emits them as a ContactsUiState. It
 * emits nothing when the call fails or returns null.
 */
package app.core

import app.recipe.ui.ContactsUiState
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.repo.RecipeApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

fun recipeDetailsFetcher(
    repository: RecipeRepository,
    recipeId: String,
): suspend FlowCollector<ContactsUiState>.() -> Unit = {
    val details: RecipeDetails? = try {
        val api: RecipeApi = repository.getApi()
        api.getRecipeDetails(recipeId)
    } catch (t: Exception) {
        // Cancellation is rethrown so the collecting coroutine still stops; other errors are
        // logged and swallowed.
        if (t is CancellationException) throw t
        t.printStackTrace()
        null
    }
    if (details != null) {
        val next = ContactsUiState(30, details, false, false, null)
        emit(next)
    }
}
