/*
 * Retrofit interface for the recipe backend, where each suspend function maps to one HTTP call and
 * must be called from a coroutine. Retrofit builds each request from the path, query and body
 * annotations and converts the JSON reply to the declared return type. Paging differs between
 * endpoints: some take offset and limit, others page and limit, and the default values apply when
 * callers leave them out. Every method sends a JSON Content-type header.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.playlist.PlaylistsResponse
import com.valnetec.cooking.models.playlist.WidgetResponse
import com.valnetec.cooking.models.recipe.CreateRecipe
import com.valnetec.cooking.models.recipe.OpinionResponse
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.models.searchRecipe.FamiliesResponse
import com.valnetec.cooking.models.searchRecipe.SearchResponse
import com.google.gson.JsonObject as l
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RecipeApi {
    @Headers("Content-type: application/json")
    @POST("recipes/create")
    suspend fun createRecipe(@Body data: CreateRecipe): RecipeDetails

    /**
     * An empty tagsList adds no tags[] parameter; otherwise each entry adds its own pair, so two
     * tags give tags[]=a&tags[]=b.
     */
    @GET("playlists/{id}")
    @Headers("Content-type: application/json")
    suspend fun getPlaylist(
        @Path("id") id: String,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("tags[]") tagsList: List<String> = emptyList()
    ): PlaylistsResponse

    /**
     * Uses offset paging, requesting offset 0 and limit 10 when the caller passes nothing.
     */
    @GET("recipes/last")
    @Headers("Content-type: application/json")
    suspend fun getPlaylistNew(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 10,
    ): PlaylistsNewResponse

    /**
     * Despite its name, body is sent as the name query parameter, not as a request body;
     * fromRecipe is always sent as true or false.
     */
    @GET("recipes/families")
    @Headers("Content-type: application/json")
    suspend fun getFamilies(
        @Query("name") body: String,
        @Query("offset") offset: Int = 0,
        @Query("from_recipe") fromRecipe: Boolean = false
    ): FamiliesResponse

    /**
     * Each family string becomes a separate families query pair, and an empty list sends none.
     */
    @GET("recipes/ecoFriendly")
    @Headers("Content-type: application/json")
    suspend fun getRecipesByFamilies(
        @Query("families") familiesList: List<String> = emptyList(),
        @Query("offset") offset: Int = 0
    ): SearchResponse

    @GET("home")
    @Headers("Content-type: application/json")
    suspend fun getHome(): List<WidgetResponse>

    @GET("home/no_cache")
    @Headers("Content-type: application/json")
    suspend fun getHomeNoCache(): List<WidgetResponse>

    @GET("home/v2")
    @Headers("Content-type: application/json")
    suspend fun getHomeV2(): HomeV2Response


    /**
     * Uses page paging, which starts at 1 here, unlike the offset-based endpoints above.
     */
    @GET("home/discover")
    @Headers("Content-type: application/json")
    suspend fun getHomeDiscover(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 10
    ): List<Discover>

    @GET("home/friends")
    @Headers("Content-type: application/json")
    suspend fun getHomeFriends(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 10
    ): List<InspirationData>

    /**
     * Returns a raw Gson JsonObject, imported as l, so the caller parses the widget itself; a null
     * kind leaves the query parameter out.
     */
    @GET("widgets/{id}")
    @Headers("Content-type: application/json")
    suspend fun getPlaylistWidget(@Path("id") id: String, @Query("kind") kind: String? = null): l

    @GET("opinions/{id}")
    @Headers("Content-type: application/json")
    suspend fun getRecipeOpinions(
        @Path("id") id: String,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 10
    ): OpinionResponse

    /**
     * Because raw is a non-null Boolean, it is sent on every call, as true unless the caller
     * overrides it.
     */
    @GET("recipes/{id}/rewards")
    @Headers("Content-type: application/json")
    suspend fun getRecipeRewards(
        @Path("id") id: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 10,
        @Query("raw") raw: Boolean = true
    ): List<InspirationData>

    /**
     * The reply is deserialized back into the same OpinionRequest shape.
     */
    @Headers("Content-type: application/json")
    @POST("opinions")
    suspend fun postOpinions(@Body data: OpinionRequest): OpinionRequest

    /**
     * The map is serialized as a JSON object with integer values, and the reply comes back
     * unparsed as a ResponseBody.
     */
    @Headers("Content-type: application/json")
    @POST("stats/recipes")
    suspend fun logRecipePrinted(@Body data: Map<String, Int>): ResponseBody

    /**
     * Like logRecipePrinted, this returns the raw body, but it targets one recipe through the id
     * path segment.
     */
    @Headers("Content-type: application/json")
    @POST("stats/recipes/{id}")
    suspend fun logRecipeEvent(@Path("id") id: String, @Body data: RecipeEvent): ResponseBody

    /**
     * searchLite, search and searchMore all call GET recipes with name. They differ in paging and
     * response type, and here the default page is 0.
     */
    @GET("recipes")
    @Headers("Content-type: application/json")
    suspend fun searchLite(
        @Query("name") body: String,
        @Query("page") page: Int = 0,
        @Query("limit") limit: Int = 10
    ): SearchRecipeResponse

    @GET("recipes")
    @Headers("Content-type: application/json")
    suspend fun search(@Query("name") body: String): SearchResponse

    @GET("recipes")
    @Headers("Content-type: application/json")
    suspend fun searchMore(
        @Query("name") body: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): SearchResponse

    /**
     * The parameter is named id, but its value fills the slug path segment.
     */
    @GET("recipes/s/{slug}")
    @Headers("Content-type: application/json")
    suspend fun getRecipeDetails( @Path("slug") id: String): RecipeDetails

    /**
     * Fetches the same RecipeDetails type, keyed by id rather than slug.
     */
    @GET("recipes/{id}")
    @Headers("Content-type: application/json")
    suspend fun getRecipeDetailsById( @Path("id") id: String): RecipeDetails
}
