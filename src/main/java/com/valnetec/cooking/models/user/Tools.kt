package com.valnetec.cooking.models.user

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Only id and position are non-nullable Ints; image, name and checked may hold null.
 */
data class Tools(
    @field:JsonField("image") val image: String?,
    @field:JsonField("name") val name: String?,
    @field:JsonField("checked") val checked: Boolean?,
    @field:JsonField("id") val id: Int,
    @field:JsonField("position") val position: Int,
) {
    // Selection state kept outside the constructor, so it is not part of equals/hashCode/copy
    var selected: Boolean = false
}
