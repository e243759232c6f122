/*
 * Deletes a reward in viewModelScope by passing its id and the completed flag to
 * getRewardApi().deleteReward. Any exception is printed and swallowed, so callers get no result
 * and no failure signal.
 */
package app.feed2

import androidx.lifecycle.viewModelScope
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.repo.InspirationData
import kotlinx.coroutines.launch

abstract class InspirationViewModel2 : RecipeDetailViewModel() {

    open fun removeReward(data: InspirationData, completed: Boolean) {
        viewModelScope.launch {
            try {
                getRewardApi().deleteReward(data.id, completed)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
