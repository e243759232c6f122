/*
 * Gson maps snake_case JSON keys onto these nullable fields; partner_name and order_id lack
 * annotations, so their keys equal the property names.
 */
package com.valnetec.cooking.models.user

import com.google.gson.annotations.SerializedName as c_2

data class CustomData(
    @c_2("user_id")
    val userId: String?,
    @c_2("reward_url")
    val rewardUrl: String?,
    @c_2("image_url")
    val imageUrl: String?,
    @c_2("emoji")
    val emoji: String?,
    @c_2("username")
    val username: String?,
    @c_2("quest_name")
    val questName: String?,
    var partner_name: String,
    var order_id: String
)
