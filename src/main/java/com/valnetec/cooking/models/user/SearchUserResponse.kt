/*
 * Holds one user result parsed by Gson from a search response, with helpers for a display line and
 * an image path.
 */
package com.valnetec.cooking.models.user

import com.google.gson.annotations.SerializedName as JsonKey

data class SearchUserResponse(
    @JsonKey("id")
    val id: String,
    @JsonKey("firstName")
    val firstName: String? = null,
    @JsonKey("lastName")
    val lastName: String? = null,
    @JsonKey("username")
    val username: String? = null,
    @JsonKey("follow")
    var follow: Boolean = false,
    @JsonKey("certified")
    var certified: Boolean = false,
    @JsonKey("title")
    val title: String? = null,
    val name: String? = null,
    @JsonKey("subtitle")
    val subtitle: String? = null,
    @JsonKey("assetsId")
    val assetsId: String? = null,
    @JsonKey("slug")
    val slug: String? = null
) {
    /**
     * Example: title "Chef" with subtitle null gives "Chef " with a trailing space.
     */
    val formattedName: String
        get() = "$title ${subtitle ?: ""}"

    val image: String
        get() = "images/${assetsId}.png"
}
