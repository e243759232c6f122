/*
 * Holds one transfer option parsed from JSON with Gson; every field except minimum may be null.
 */
package com.valnetec.cooking.models.user

import com.google.gson.annotations.SerializedName as JsonField

data class TransfertOption(
    @field:JsonField("image") val image: String?,
    @field:JsonField("button") val button: String?,
    @field:JsonField("minimum") val minimum: Int = 0,
    @field:JsonField("type") val type: String?,
    @field:JsonField("title") val title: String?,
    @field:JsonField("description") val description: String?
)
