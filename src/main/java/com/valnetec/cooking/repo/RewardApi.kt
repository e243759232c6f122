/*
 * Retrofit service declaring the app's suspend HTTP calls for rewards, reviews, slots, quests,
 * comments, sponsors and ebon orders, each path resolved against the base URL of the Retrofit
 * instance that creates it. Each call suspends until the response is converted to the declared
 * type; for body return types, a non-2xx status surfaces as an HttpException rather than a value.
 * Non-null default query values, such as the version numbers, are sent unless the caller overrides
 * them. Calls typed ResponseBody hand back the raw stream, which the caller must read or close.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.Ebon
import com.valnetec.cooking.models.RulesResponse
import com.valnetec.cooking.models.reward.Comment
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.utils.network.Response

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RewardApi {

    @GET("rewards/infos")
    @Headers("Content-type: application/json")
    suspend fun infos(): RewardInfo

    /**
     * Offset and limit paging: the default call asks for the first 10 rewards, and the next page
     * is offset 10.
     */
    @GET("rewards")
    @Headers("Content-type: application/json")
    suspend fun rewards(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 10,
    ): RewardResponse

    /**
     * version defaults to 3 here, unlike the 2 used by getSlots and getQuests.
     */
    @GET("rewards/transfer-options")
    @Headers("Content-type: application/json")
    suspend fun transferOptions(@Query("version") version: Int = 3): TransferOptionsResponse

    @GET("rewards/upload/{id}")
    @Headers("Content-type: application/json")
    suspend fun upload(@Path("id") id: String): UploadResponse

    @Headers("Content-type: application/json")
    @POST("rewards/cooked")
    suspend fun cooked(@Body data: UploadRequest): CookedResponse

    @Headers("Content-type: application/json")
    @POST("rewards/custom")
    suspend fun postCustom(@Body data: Payload): ResponseBody

    @Headers("Content-type: application/json")
    @POST("rewards/buy")
    suspend fun buyReward(@Body data: BuyReward): ScoreResponse

    @Headers("Content-type: application/json")
    @POST("rewards/review")
    suspend fun postReview(@Body data: ReviewRequest): ResponseBody

    /**
     * The reply is a JSON object whose string keys each hold a list of ReviewData; noQuests=false
     * is still sent as no_quests=false.
     */
    @GET("rewards/review")
    @Headers("Content-type: application/json")
    suspend fun getReviews(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("no_quests") noQuests: Boolean = false,
    ): Map<String, List<ReviewData>>

    /**
     * No body and no Content-type header; the slot is chosen only by the id in the path.
     */
    @POST("slots/{id}")
    suspend fun postSlot(@Path("id") id: String): ResponseBody

    /**
     * Cancelling uses DELETE on the slots/claims/{id} path rather than on slots/{id}.
     */
    @DELETE("slots/claims/{id}")
    suspend fun cancelSlot(@Path("id") id: String): ResponseBody

    @GET("slots")
    @Headers("Content-type: application/json")
    suspend fun getSlots(@Query("version") version: Int = 2): SlotResponse

    @POST("slots/{id}/lock")
    suspend fun lockSlot(@Path("id") id: String): LockResponse

    /**
     * Same ReviewRequest body as postReview, sent to the report endpoint instead.
     */
    @Headers("Content-type: application/json")
    @POST("rewards/report")
    suspend fun reportReview(@Body data: ReviewRequest): ResponseBody

    @Headers("Content-type: application/json")
    @POST("rewards/claim")
    suspend fun postComplaint(@Body data: ComplaintRequest): ResponseBody

    @POST("rewards/{id}/like")
    suspend fun like(@Path("id") id: String): ResponseBody


    //quests
    @GET("quests/sponsored")
    @Headers("Content-type: application/json")
    suspend fun getSponsored(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("version") version: Int = 4,
        @Query("isOver") isOver: Boolean = false,
    ): List<Quest>

    @GET("quests/{id}")
    @Headers("Content-type: application/json")
    suspend fun getQuestById(@Path("id") id: String): Quest

    /**
     * The default request is inspiration_size=4&offset=0&limit=20&version=2.
     */
    @GET("quests")
    @Headers("Content-type: application/json")
    suspend fun getQuests(
        @Query("inspiration_size") inspirationSize: Int = 4,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("version") version: Int = 2
    ): List<Quest>

    /**
     * Pages by page number starting at 0 rather than by offset; orderByRecent=false is still sent.
     */
    @GET("quests/{id}/inspirations")
    @Headers("Content-type: application/json")
    suspend fun getInspiration(
        @Path("id") id: String,
        @Query("page") page: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("orderByRecent") orderByRecent: Boolean = false,
        @Query("version") version: Int = 2
    ): InspirationResponse

    @POST("quests/answer/{id}")
    @Headers("Content-type: application/json")
    suspend fun postAnswers(@Path("id") id: String, @Body data: PostAnswer): ResponseBody


    @GET("rewards/rules")
    @Headers("Content-type: application/json")
    suspend fun getRules(): RulesResponse

    /**
     * Response here is the app's own com.valnetec.cooking.utils.network.Response wrapper, not
     * retrofit2.Response.
     */
    @POST("rewards/{id}/comment")
    @Headers("Content-type: application/json")
    suspend fun sendComment(@Path("id") id: String, @Body data: PostComment): Response<Comment>


    /**
     * Null query values are left out: getComments("abc") requests
     * rewards/abc/comments?limit=10&version=1&page=1 with no after or parent_id. id defaults to
     * null, and Retrofit rejects a null path value with IllegalArgumentException, so callers must
     * pass one.
     */
    @GET("rewards/{id}/comments")
    @Headers("Content-type: application/json")
    suspend fun getComments(
        @Path("id") id: String? = null,
        @Query("limit") limit: Int = 10,
        @Query("version") version: Int = 1,
        @Query("after") after: String? = null,
        @Query("page") page: Int? = 1,
        @Query("parent_id")
        parentId: String? = null
    ): List<Comment>

    /**
     * The report argument is sent as the soft query parameter, so deleteReward(id) sends
     * soft=false.
     */
    @DELETE("rewards/{id}")
    @Headers("Content-type: application/json")
    suspend fun deleteReward(@Path("id") id: String, @Query("soft") report: Boolean = false): ResponseBody

    /**
     * Takes the same soft flag as deleteReward, but the reply is parsed as UseCodeResponse.
     */
    @DELETE("rewards/comments/{id}")
    @Headers("Content-type: application/json")
    suspend fun deleteComment(@Path("id") id: String, @Query("soft") report: Boolean = false): UseCodeResponse


    @POST("rewards/comments/{id}/like")
    suspend fun likeComment(@Path("id") id: String): ResponseBody

    @Headers("Content-type: application/json")
    @POST("sponsors/code")
    suspend fun useCode(@Body data: UseCodeRequest): UseCodeResponse

    @GET("sponsors")
    @Headers("Content-type: application/json")
    suspend fun sponsors(): SponsorsResponse

    /**
     * Claiming is a GET that carries version=2 by default.
     */
    @GET("quests/claim/{id}")
    @Headers("Content-type: application/json")
    suspend fun claimQuests(@Path("id") id: String, @Query("version") version: Int = 2): ClaimQuestsResponse

    @GET("sponsors/claim/{id}")
    @Headers("Content-type: application/json")
    suspend fun claimSponsorship(@Path("id") id: String): UseCodeResponse

    @GET("sponsors/code")
    @Headers("Content-type: application/json")
    suspend fun canUseCode(): UseCodeResponse

    /**
     * onlyClaims defaults to true, so the no-argument call sends onlyClaims=true.
     */
    @GET("ebons/orders")
    @Headers("Content-type: application/json")
    suspend fun getEbonOrders(
        @Query("onlyClaims") onlyClaims: Boolean = true
    ): List<Ebon>

}
