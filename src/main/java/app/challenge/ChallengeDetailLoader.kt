package app.challenge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.recipe.ui.RecipeDetailViewModel
import androidx.lifecycle.viewModelScope
import app.core.RecipeRepository
import app.util2.AnalyticsTracker
import com.valnetec.cooking.models.recipe.Families
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.models.searchRecipe.FamiliesResponse
import com.valnetec.cooking.models.searchRecipe.SearchResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import recipe.ecofriendly.LoadMoreFamiliesLoader
import recipe.ecofriendly.SearchFamiliesLoader

/**
 * State of the anti-waste search: the ingredient families the user picked, the families found
 * for the typed text (paged), and the recipes that use all the picked families (paged).
 */
class ChallengeDetailLoader : RecipeDetailViewModel(), KoinComponent {
    private val recipeRepositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RecipeRepository>() }
    val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsTracker>() }

    fun repository(): RecipeRepository = recipeRepositoryLazy.value

    val selectedFamilies = ArrayList<Families>()
    val families: List<Families> get() = selectedFamilies
    var currentFamily: Families? = null

    var familiesResponse: FamiliesResponse? = null
    var isLoadingFamilies = false
    val familiesFlow = MutableStateFlow<List<Families>?>(null)
    val moreFamiliesFlow = MutableStateFlow<List<Families>?>(null)

    var searchResponse: SearchResponse? = null
    var recipeList: List<RecipeDetails> = emptyList()
    val recipesFlow = MutableStateFlow<List<RecipeDetails>?>(null)
    val pageRecipesFlow = MutableStateFlow<List<RecipeDetails>?>(null)

    /** The recipe pager's paging guard; the loaders clear it under the name isLoadingFamilies. */
    var loadingMore: Boolean
        get() = isLoadingFamilies
        set(value) {
            isLoadingFamilies = value
        }

    /** Searches the recipes for the picked families again, from the first page. */
    fun load() {
        selectedIngredients.value = ArrayList(selectedFamilies)
        viewModelScope.launch { SearchFamiliesLoader() }
    }

    suspend fun loadMoreFamilies(pageIndex: Int) = LoadMoreFamiliesLoader(pageIndex)

    /** What the eco-friendly screen observes: found recipes (first page, next pages), found families (first page, next pages), picked families. */
    val recipes = recipesFlow.filterNotNull().asLiveData()
    val recipesLoading = pageRecipesFlow.filterNotNull().asLiveData()
    val ingredients = familiesFlow.filterNotNull().asLiveData()
    val ingredientsMode = moreFamiliesFlow.filterNotNull().asLiveData()
    val selectedIngredients = MutableLiveData<List<Families>>()
}
