/*
 * Holds one page of a Gson-parsed reply: the docs array becomes familiesList, beside limit, page,
 * total and name.
 */
package com.valnetec.cooking.models.searchRecipe

import com.valnetec.cooking.models.recipe.Families
import com.google.gson.annotations.SerializedName as c_2

open class FamiliesResponse(
    @c_2("docs")
    val familiesList: List<Families>,
    val limit: Int,
    val page: Int,
    val total: Int,
    val name: String
)
