/*
 * Retrofit interface for the auth and health endpoints. Each suspend call sends its argument as a
 * JSON body and returns the decoded reply. Errors surface as HttpException, which the apiError
 * extension can decode.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.user.auth.AuthResponse

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthApi {

    @Headers(
        "Accept: application/json",
        "Content-type: application/json"
    )
    /**
     * The reply's accountExists flag tells whether to follow with loginEmail or createAccount.
     */
    @POST("auth/check")
    suspend fun checkEmail(@Body data: EmailReq): EmailCheckRes

    @Headers(
        "Accept: application/json",
        "Content-type: application/json"
    )
    @POST("auth/login")
    suspend fun loginEmail(@Body data: EmailReq): AuthResponse

    @Headers(
        "Accept: application/json",
        "Content-type: application/json"
    )
    /**
     * Uses the same EmailReq as login; the password there is nullable, so the caller must set it.
     */
    @POST("auth/register")
    suspend fun createAccount(@Body data: EmailReq): AuthResponse

    @Headers(
        "Accept: application/json",
        "Content-type: application/json"
    )
    @POST("auth/fcm-apple")
    suspend fun loginApple(@Body data: LoginAppleReq): AuthResponse

    @Headers(
        "Accept: application/json",
        "Content-type: application/json"
    )
    @POST("auth/anonymous")
    suspend fun postAnonymous(@Body data: Anonymous): AuthResponse

    @Headers(
        "Accept: application/json",
        "Content-type: application/json"
    )
    @POST("auth/google")
    suspend fun loginGoogle(@Body data: LoginGoogleReq): AuthResponse

    @Headers(
        "Accept: application/json",
        "Content-type: application/json"
    )
    @POST("auth/forgotPassword")
    suspend fun forgotPassword(@Body data: EmailReq): ForgotPasswordRes

    @Headers(
        "Accept: application/json",
        "Content-type: application/json"
    )
    /**
     * Not suspend: this returns a Call that the caller runs or enqueues itself. The token goes in
     * the Authorization header. The body stays an unparsed ResponseBody, so the caller must read
     * and close it.
     */
    @GET("auth/refresh")
    fun refresh(@Header("Authorization") token: String): retrofit2.Call<ResponseBody>

    /**
     * Unlike every other endpoint here, this one sends no Accept header.
     */
    @Headers(
        "Content-type: application/json"
    )
    @GET("health")
    suspend fun health(): HealthResponse
}
