/*
 * Paged reply of RecipeApi.getPlaylistNew: recipe details in docs with total, limit, page.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.recipe.RecipeDetails

class PlaylistsNewResponse(
    val docs: MutableList<RecipeDetails>,
    val recipeId: String,
    val total: Int,
    val limit: Int,
    val page: Int
)
