package app.core

import app.recipe.ui.ContactsUiState
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.repo.RecipeApi
import kotlinx.coroutines.flow.FlowCollector

fun recipeDetailsFetcher(
    repository: RecipeRepository,
    recipeId: String,
): suspend FlowCollector<ContactsUiState>.() -> Unit = {
    try {
        val api: RecipeApi = repository.getApi()
        val details: RecipeDetails = api.getRecipeDetails(recipeId)
        val next = ContactsUiState(30, details, false, false, null)
        emit(next)
    } catch (t: Exception) {
        t.printStackTrace()
    }
}
