/*
 * Describes one step with an id, ordering, text, a video time and linked ingredients. Gson maps
 * the JSON keys id and uses_ingredients through the aliased SerializedName annotation, and
 * toString shows only the id, position and title.
 */
package com.valnetec.cooking.models.recipe

import com.google.gson.annotations.SerializedName as JsonKey

open class MadeOf {

    @JsonKey("id")
    var id: String = ""

    @JsonKey("uses_ingredients")
    var usesIngredients: List<Require>? = null

    var position: Int? = null
    var title: String? = null
    var description: String? = null
    var tip: String? = null
    var videoTime: Int = 0

    override fun toString(): String {
        return "id: ${id}, position: ${position}, title: ${title}" + "\n"
    }
}
