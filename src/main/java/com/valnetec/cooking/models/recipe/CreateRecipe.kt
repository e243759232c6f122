/*
 * A mutable holder for the fields needed to create a recipe; every field starts null until it is
 * set.
 */
package com.valnetec.cooking.models.recipe

class CreateRecipe {
    var cookTime: String? = null
    var prepTime: String? = null
    var title: String? = null
    var status: String? = null
    var people: Int? = null
    var minimum: Int? = null
    var made_of: List<String?>? = null
    var requires: List<RequireX>? = null
    var rewardId: String? = null
}
