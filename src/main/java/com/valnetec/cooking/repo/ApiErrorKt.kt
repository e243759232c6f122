/*
 * Turns a Retrofit HttpException into an ApiError by parsing its error body with Gson.
 */
@file:JvmName("ApiErrorKt")

package com.valnetec.cooking.repo

import com.google.gson.Gson

import retrofit2.HttpException

val HttpException.apiError: ApiError?
    get() {
        // Any other status, such as 404, yields null without reading the body.
        if (this.code() !in arrayOf(400, 401, 409, 412, 500)) {
            return null
        }

        return Gson().fromJson(this.response()?.errorBody()?.string(), ApiError::class.java)
    }
