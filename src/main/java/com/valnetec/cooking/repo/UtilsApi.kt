/*
 * Declares two Retrofit endpoints: campaigns filtered by a type query parameter, and the tool
 * list, both as suspend calls.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.user.Tools

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface UtilsApi {
    @GET("campaigns")
    @Headers("Content-type: application/json")
    suspend fun getCampaigns(@Query("type") type:String): Campaigns

    @GET("tools")
    @Headers("Content-type: application/json")
    suspend fun getTools():List<Tools>

}
