/*
 * Carries the tools and food-habit lists that Gson reads from matching JSON keys.
 */
package com.valnetec.cooking.models.user

import com.google.gson.annotations.SerializedName as c_2

data class UserInfosResponse (
    @field:c_2("tools") val tools : List<Tools>,
    @field:c_2("foodHabits") val foodHabits : List<FoodHabits>
)
