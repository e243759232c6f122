/*
 * Declares the Retrofit endpoints for user profile, like, notification, relation, upload and
 * username calls, and Retrofit builds the implementation from the annotations. Each call is a
 * suspend function, so it runs in a coroutine and returns the converted JSON body, or a raw
 * ResponseBody where the reply is not parsed. Non-2xx replies surface as an exception to the
 * caller. Most paths sit under users/me and take no user id.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.searchRecipe.SearchResponse
import com.valnetec.cooking.models.user.Notification
import com.valnetec.cooking.models.user.SearchUserResponse
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.models.user.UserInfosResponse
import com.valnetec.cooking.models.user.auth.AuthResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {
    /**
     * Retrofit fills {id} from the argument and URL-encodes it, and no request body is sent.
     */
    @Headers("Accept: application/json")
    @POST("users/{id}/follow")
    suspend fun followUser(@Path("id") id: String): User

    /**
     * Uses the same path and verb as updateUser but sends a PeopleRequest body, and both return
     * the updated User.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @PUT("users/me")
    suspend fun updatePeopleAdult(@Body data: PeopleRequest): User

    @Headers("Accept: application/json", "Content-type: application/json")
    @PUT("users/me/likes")
    suspend fun likeRecipe(@Body data: LikeRequest): User

    /**
     * Returns the raw ResponseBody, so the reply is not converted from JSON.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @PUT("users/me/notifications")
    suspend fun updatePushToken(@Body data: PushTokenRequest): ResponseBody

    /**
     * Takes the same UserRequest type as updateUser but sends it to the bank sub-path.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @PUT("users/me/bank")
    suspend fun updateUserBank(@Body data: UserRequest): ResponseBody

    @DELETE("users/me")
    @Headers("Accept: application/json", "Content-type: application/json")
    suspend fun deleteAccount(): ResponseBody

    /**
     * No Content-type header is listed here, so the body's media type comes from the configured
     * converter.
     */
    @Headers("Accept: application/json")
    @POST("users/me/contacts")
    suspend fun postContacts(@Body data: ContactsRequest): List<Contact>

    @Headers("Accept: application/json", "Content-type: application/json")
    @PUT("users/me")
    suspend fun updateUser(@Body data: UserRequest): User

    /**
     * Removes a like by the id in the path, whereas likeRecipe sends a LikeRequest body.
     */
    @DELETE("users/me/likes/{id}")
    @Headers("Accept: application/json", "Content-type: application/json")
    suspend fun unLikeRecipe(@Path("id") id: String): User

    @GET("users/me")
    @Headers("Accept: application/json", "Content-type: application/json")
    suspend fun getMe(): User

    @GET("users/me/logout")
    @Headers("Accept: application/json", "Content-type: application/json")
    suspend fun logout(): User

    /**
     * Sends no page or limit, so the server's own defaults decide which likes come back, while
     * getLikesMore passes both.
     */
    @GET("users/me/likes")
    @Headers("Accept: application/json", "Content-type: application/json")
    suspend fun getLikes(): SearchResponse

    @GET("users/me/likes")
    @Headers("Accept: application/json", "Content-type: application/json")
    suspend fun getLikesMore(@Query("page") page: Int, @Query("limit") limit: Int): SearchResponse

    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("users/me/infos")
    suspend fun getInfos(): UserInfosResponse

    /**
     * Uses offset paging, so the defaults fetch the first 10 notifications and offset 10 with
     * limit 10 fetches the next 10.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("users/me/notifications")
    suspend fun getNotifications(@Query("offset") offset: Int = 0, @Query("limit") limit: Int = 10): List<Notification>

    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("users/me/notifications_count")
    suspend fun getNotificationCount(): NotificationCountResponse

    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("users/me/notifications_read")
    suspend fun notificationRead(@Query("last_seen") lastSeen: String): ResponseBody

    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("users/me/fof")
    suspend fun getUserFof(): List<FofResponse>

    /**
     * Page defaults to 1 and version to 2 unless the caller overrides them.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("users")
    suspend fun search(@Query("search") search: String, @Query("version") version: Int = 2, @Query("page") page: Int = 1, @Query("limit") limit: Int = 10): List<SearchUserResponse>

    /**
     * Sends the Boolean as the text true or false, and it defaults to false.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("users/{id}/relations")
    suspend fun getFollowers(@Path("id") id: String, @Query("followers") followers: Boolean = false, @Query("page") page: Int = 1, @Query("limit") limit: Int = 10): List<SearchUserResponse>

    /**
     * Page defaults to 0 here, unlike the default of 1 in search and getFollowers, so callers
     * cannot assume one base.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("users/{id}")
    suspend fun getUserData(@Path("id") id: String, @Query("page") page: Int = 0, @Query("limit") limit: Int = 10): User

    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("users/me/score")
    suspend fun getScore(): ScoreResponse

    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("users/me/upload")
    suspend fun uploadPic(): UploadResponse

    /**
     * Sets only a Content-type header, and doc and extension travel in the query string.
     */
    @Headers("Content-type: application/json")
    @GET("users/me/upload/bank")
    suspend fun getTransferFileUrl(@Query("doc") doc: String, @Query("extension") extension: String): UploadResponse

    /**
     * Sends the email as the _email query value and parses the reply as an AuthResponse.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("auth/_impersonate")
    suspend fun imp( @Query("_email") email: String): AuthResponse

    /**
     * Sends the username as a query value, which Retrofit URL-encodes, so characters such as
     * spaces arrive escaped.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @GET("users/me/username")
    suspend fun checkUsername(@Query("username") username: String): CheckUsernameResponse
}
