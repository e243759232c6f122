/*
 * Holds the server's reply to sign-in calls, with Gson mapping the snake_case keys access_token,
 * expires_in and user_id.
 */
package com.valnetec.cooking.models.user.auth

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
open class AuthResponse(
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("expires_in")
    val expiresIn: Int,
    val status: Int,
    @SerializedName("user_id")
    val userId: Int,
    val created: Boolean,
)
