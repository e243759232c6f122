package ui.recipe.playlist

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.models.searchRecipe.SearchResponse
import kotlinx.coroutines.launch

/**
 * View model of the recipe pager (a playlist's recipes, page by page) and of the search pager
 * (searchPlaylists: a new search's first page, searchSuggests: each further page).
 */
class RecipeViewModel : RecipeDetailViewModel() {
    /** Images handed over by the screen that opened the pager, for the shared-element transition. */
    class TransitionImages {
        var searchViewHolder: Drawable? = null
        var searchViewHolderRecent: Drawable? = null
        var drawable: Drawable? = null
        var avatar: Drawable? = null
    }

    val repository = TransitionImages()
    val data = MutableLiveData<List<RecipeDetails>?>()
    val loadingMap = MutableLiveData<Boolean>()
    val searchPlaylists = MutableLiveData<List<RecipeDetails>>()
    val searchSuggests = MutableLiveData<List<RecipeDetails>>()
    var isLoadingMore = false
    var lastResponse: SearchResponse? = null
    var lastQuery = ""
    @set:JvmName("storePlaylistKey")
    var playlistKey: String? = null
    val recipes = ArrayList<RecipeDetails>()

    /** Keys the pager on a playlist (id, or the slugs likes/new/hot) and loads its first page. */
    fun setPlaylistKey(key: String) {
        playlistKey = key
        recipes.clear()
        data.value = null
        loadPage(0, key)
    }

    /** Loads the page that starts at [offset] and pushes the whole list so far. */
    fun loadPage(offset: Int, key: String?) {
        if (key == null || loadingMap.value == true) return
        loadingMap.value = true
        viewModelScope.launch {
            val page = try {
                if (key == "new") getRecipeApi().getPlaylistNew(offset, PAGE_SIZE).docs
                else getRecipeRepo().getPlaylist(key, offset, PAGE_SIZE)?.contains
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (page != null) recipes.addAll(page)
            data.value = ArrayList(recipes)
            loadingMap.value = false
        }
    }

    /** A new search: its first page replaces the search pager's recipes. */
    suspend fun searchProduct(query: String) {
        lastQuery = query
        val response = getRecipeRepo().search(query, 1, PAGE_SIZE) ?: return
        lastResponse = response
        searchPlaylists.value = response.recipeList
    }

    companion object {
        const val PAGE_SIZE = 10
    }

    /** The pager's previous and current page marks, dropped when the tag filter changes. */
    class SelectionState {
        var previous: Any? = null
        var current: Any? = null
    }

    private val selection = SelectionState()

    fun selectionState() = selection

    /** Reloads the playlist from its first page, filtered to the selected [tags]. */
    suspend fun updatePlaylist(tags: List<String>, playlistId: String?) {
        if (playlistId == null) return
        recipes.clear()
        data.value = null
        getRecipeRepo().getPlaylist(playlistId, 0, PAGE_SIZE, tags)?.contains?.let { recipes.addAll(it) }
        data.value = ArrayList(recipes)
    }
}
