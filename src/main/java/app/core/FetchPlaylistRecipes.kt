package app.core

import com.valnetec.cooking.models.recipe.RecipeDetails

suspend fun fetchPlaylistRecipes(query: String, repository: RecipeRepository): List<RecipeDetails> {
    // Calls getPlaylist with 0 and 30 only; any exception gives an empty list.
    val response = try {
        repository.getApi().getPlaylist(query, 0, 30)
    } catch (e: Exception) {
        e.printStackTrace()
        return emptyList()
    }
    return if (response != null) response.contains ?: emptyList() else emptyList()
}
