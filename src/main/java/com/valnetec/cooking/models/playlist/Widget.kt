/*
 * Groups an optional recipe list and playlist list, either of which may be null.
 */
package com.valnetec.cooking.models.playlist

import com.valnetec.cooking.models.recipe.RecipeDetails

data class Widget(
    var recipes: List<RecipeDetails>? = null,
    var playlist : List<PlaylistsResponse>? = null

)
