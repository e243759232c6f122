/*
 * Gson-mapped notification record; JSON keys item_id and custom_data map to camelCase properties,
 * and type is resolved through NotificationType's SerializedName values.
 */
package com.valnetec.cooking.models.user

import java.util.Date

import com.google.gson.annotations.SerializedName

data class Notification(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: NotificationType?,
    @SerializedName("item_id")
    val itemId: String?,
    @SerializedName("custom_data")
    val customData: CustomData,
    @SerializedName("date")
    val date: Date?
)
