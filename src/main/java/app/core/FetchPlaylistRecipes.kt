package app.core

import com.valnetec.cooking.models.recipe.RecipeDetails
import kotlin.coroutines.cancellation.CancellationException

suspend fun fetchPlaylistRecipes(query: String, repository: RecipeRepository): List<RecipeDetails> {
    // Calls getPlaylist with 0 and 30 only; any exception other than cancellation gives an empty list.
    val response = try {
        repository.getApi().getPlaylist(query, 0, 30)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        return emptyList()
    }
    return if (response != null) response.contains ?: emptyList() else emptyList()
}
