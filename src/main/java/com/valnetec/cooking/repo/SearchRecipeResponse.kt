/*
 * Maps a paged search result through Gson; the list arrives under the "docs" key.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.user.SearchUserResponse
import com.google.gson.annotations.SerializedName as c_2

open class SearchRecipeResponse(
    @c_2("docs")
    val recipeList: List<SearchUserResponse>,
    val limit: Int,
    val page: Int,
    val total: Int,
)
