package app.lanrelia

import com.valnetec.cooking.models.searchRecipe.FamiliesResponse
import kotlinx.coroutines.CoroutineScope

// Loads the families matching the search text and publishes them on success.
fun FamiliesViewModel.fetchFamilies(search: String): suspend CoroutineScope.() -> Unit = {
    val families: FamiliesResponse? = getRecipeRepo().getFamilies(search, flag = true)
    if (families != null) {
        // Kept whole so paging can read page and totalPages; a null response leaves isLoading
        // unchanged.
        this@fetchFamilies.families = families
        familiesData.postValue(families.familiesList)
        loaded = false
    }
}
