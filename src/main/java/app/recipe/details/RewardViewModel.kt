/*
 * Holds the recipe id and a LiveData of rewards for the reward screen. loadRewards fetches the
 * first batch and posts it, and it logs and swallows any exception.
 */
package app.recipe.details

import androidx.lifecycle.MutableLiveData
import app.feed2.InspirationViewModel2
import com.valnetec.cooking.repo.RecipeApi
import logging.DebugLogger

class RewardViewModel : InspirationViewModel2() {
    /**
     * Set by loadRewards; the scroll listener's paging reads it, so loadRewards must run first.
     */
    lateinit var recipeId: String

    @JvmField
    val rewards = MutableLiveData<List<*>>()

    suspend fun loadRewards(recipeId: String) {
        try {
            this.recipeId = recipeId
            val api: RecipeApi = getRecipeApi()
            val result = api.getRecipeRewards(recipeId)
            rewards.postValue(result)
        } catch (e: Exception) {
            // On failure, rewards keeps its previous value.
            DebugLogger.logError()
        }
    }
}
