/*
 * Gson-mapped food habit entry; selected is declared in the body, so equals, hashCode and copy
 * ignore it.
 */
package com.valnetec.cooking.models.user

import com.google.gson.annotations.SerializedName

data class FoodHabits(
    @SerializedName("color")
    val color: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("position")
    val position: Int
) {
    var selected = false
}
