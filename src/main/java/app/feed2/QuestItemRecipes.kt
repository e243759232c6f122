package app.feed2

import app.core.RecipeRepository
import app.core.fetchPlaylistRecipes
import com.valnetec.cooking.models.recipe.RecipeDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The recipes of a quest's item (its playlist), for the quest details' recipes tab; a failure gives none. */
fun RecipeRepository.questItemFlow(itemId: String): Flow<List<RecipeDetails>> =
    flow { emit(fetchPlaylistRecipes(itemId, this@questItemFlow)) }
