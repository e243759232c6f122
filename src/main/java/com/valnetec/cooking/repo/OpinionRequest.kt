/*
 * Body sent by RecipeApi.postOpinions: type ids, recipe id, score and optional note.
 */
package com.valnetec.cooking.repo

class OpinionRequest(
    val type: List<Int>,
    val recipeId: String,
    val score: Int,
    val note: String? = null
)
