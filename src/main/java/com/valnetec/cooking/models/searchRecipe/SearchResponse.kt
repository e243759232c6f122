/*
 * Holds one page of Gson-parsed recipe results: the docs array becomes recipeList, beside limit,
 * page and total.
 */
package com.valnetec.cooking.models.searchRecipe

import com.valnetec.cooking.models.recipe.RecipeDetails
import com.google.gson.annotations.SerializedName as c_2

open class SearchResponse(
    @c_2("docs")
    val recipeList: List<RecipeDetails>,
    val limit: Int,
    val page: Int,
    val total: Int
)
