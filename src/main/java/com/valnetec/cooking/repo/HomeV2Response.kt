/*
 * Pairs a list of playlist tags with a list of recipe details in one response.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.playlist.PlaylistTag
import com.valnetec.cooking.models.recipe.RecipeDetails

class HomeV2Response(
    val playlists: List<PlaylistTag>,
    val recipes: List<RecipeDetails>
)
