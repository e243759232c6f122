/*
 * Gathers recipe-side network calls in one class. Each method gets the RecipeApi through getApi
 * and calls one endpoint. Most of them turn HTTP errors into a null result instead of throwing.
 * The slug and id lookups wrap their request in a cold Flow. Bookmarking goes to the UserApi,
 * which, like accountRepository, is looked up in Koin's global context.
 */
package app.core

import com.valnetec.cooking.models.playlist.PlaylistsResponse
import com.valnetec.cooking.models.recipe.OpinionResponse
import com.valnetec.cooking.models.searchRecipe.FamiliesResponse
import com.valnetec.cooking.models.searchRecipe.SearchResponse
import com.valnetec.cooking.repo.RecipeApi
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import retrofit2.HttpException
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.repo.LikeRequest
import com.valnetec.cooking.repo.UserApi
import com.valnetec.cooking.models.recipe.RecipeDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent

class RecipeRepository : KoinComponent {

    /**
     * Each lazy below runs its DependencyFactory once, under a lock, on first read.
     */
    private val familiesStore: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyFactory(this, 3))

    private val detailsStore: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyFactory(this, 4))

    private val apiLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyFactory(this, 5))

    private val opinionStore: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyFactory(this, 6))

    private val result: LinkedHashMap<Any, Any> = LinkedHashMap()

    init {
        // The recipe details store is built but not kept.
        TtlCache(cacheTtl) { recipeId: String -> fetchRecipeDetails(recipeId, this) }
    }

    private val playlistFlow =
        TtlCache(flowTtl) { query: String -> fetchPlaylistRecipes(query, this) }

    private val searchFlow =
        TtlCache(flowTtl) { key: String -> fetchSearchResults(key, this) }

    companion object {
        /**
         * cacheTtl goes to the details cache built in init; flowTtl goes to the playlist and
         * search caches; both are ten minutes.
         */
        private val cacheTtl = 10.toDuration(DurationUnit.MINUTES)
        private val flowTtl = 10.toDuration(DurationUnit.MINUTES)
    }

    /**
     * Every RecipeApi call in the class goes through here. If the resolved value is not a
     * RecipeApi, the cast throws ClassCastException, which getFamilies, getRecipeOpinions,
     * getRecipesByFamilies and search do not catch.
     */
    fun getApi(): RecipeApi {
        val value = this.apiLazy.value
        return value as RecipeApi
    }

    suspend fun getFamilies(searchQuery: String, page: Int = 0, flag: Boolean = false): FamiliesResponse? {
        var actualQuery = searchQuery
        var actualPage = page
        var actualFlag = flag
        // Only HttpException becomes null; other errors, cancellation included, reach the caller,
        // and the same holds for the next two methods and search.
        return try {
            val api = getApi()
            api.getFamilies(actualQuery, actualPage, actualFlag)
        } catch (e: HttpException) {
            e.printStackTrace()
            null
        }
    }

    suspend fun getRecipeOpinions(recipeId: String, startPage: Int): OpinionResponse? {
        return try {
            val api = getApi()
            api.getRecipeOpinions(recipeId, startPage)
        } catch (e: HttpException) {
            e.printStackTrace()
            null
        }
    }

    suspend fun getRecipesByFamilies(selectedFamilies: ArrayList<String>, startPage: Int): SearchResponse? {
        return try {
            val api = getApi()
            api.getRecipesByFamilies(selectedFamilies, startPage)
        } catch (e: HttpException) {
            e.printStackTrace()
            null
        }
    }

    suspend fun getPlaylist(
        playlistId: String,
        page: Int = 0,
        filterMode: Int = 10,
        filterParam: List<String> = emptyList()
    ): PlaylistsResponse? {
        var actualPlaylistId = playlistId
        // actualFilterMode holds page, actualFilterParam holds filterMode and actualDefault holds
        // filterParam. The API therefore gets the four parameters in declaration order, which with
        // defaults is (playlistId, 0, 10, empty list).
        var actualFilterMode = page
        var actualFilterParam = filterMode
        var actualDefault = filterParam
        return try {
            val api = getApi()
            api.getPlaylist(actualPlaylistId, actualFilterMode, actualFilterParam, actualDefault)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun search(queryParam: String, filterParam: Int, subId: Int): SearchResponse? {
        var actualFilterParam = filterParam
        var actualSubId = subId
        return try {
            // A filter of 0 means a plain search that ignores subId; search(q, 2, 5) instead calls
            // searchMore(q, 2, 5).
            if (actualFilterParam == 0) {
                val api = getApi()
                api.search(queryParam)
            } else {
                val api = getApi()
                api.searchMore(queryParam, actualFilterParam, actualSubId)
            }
        } catch (e: HttpException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Koin lookups here resolve against the global context, which must already be started when
     * they run.
     */
    override fun getKoin(): org.koin.core.Koin {
        return org.koin.core.context.GlobalContext.get()
    }

    /** The servings last picked per recipe id; pickServings falls back to the user's adults. */
    val cache = HashMap<String, Int>()

    /**
     * Resolved from Koin on first access only, under a lock.
     */
    val accountRepository: AccountRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AccountRepository>() }

    /** The recipe, or null when the server refuses it (unknown or hidden): the page then says so and closes. */
    fun getRecipeBySlug(slug: String): Flow<RecipeDetails?> = flow { emit(try { getApi().getRecipeDetails(slug) } catch (e: retrofit2.HttpException) { null }) }

    /**
     * Like getRecipeBySlug but by id. The flow is cold, so each collect sends a new request; an
     * HttpException emits null, while other errors fail the flow.
     */
    fun getRecipeById(id: String): Flow<RecipeDetails?> = flow { emit(try { getApi().getRecipeDetailsById(id) } catch (e: retrofit2.HttpException) { null }) }

    /** Adds the recipe to the user's likes when [liked] (the favourite's new state, as every caller passes it), else removes it. */
    suspend fun bookmark(id: String, liked: Boolean): User {
        // The UserApi is looked up on every call, and the returned User comes from the like or
        // unlike response.
        val api = getKoin().get<UserApi>()
        return if (liked) api.likeRecipe(LikeRequest(id)) else api.unLikeRecipe(id)
    }
}
