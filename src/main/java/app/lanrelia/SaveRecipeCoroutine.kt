/*
 * Creates a recipe through the view model's API and reports the outcome on viewModel.result with
 * postValue, so it may run on any thread. On success it logs saveRecipe_event, using "" for a null
 * rewardId and "draft" for a null status, and then posts the response. Any Exception, including
 * coroutine cancellation, posts a failure state with a message.
 */
package app.lanrelia

import logging.DebugLogger
import app.recipe.ui.ContactsUiState
import com.valnetec.cooking.models.recipe.CreateRecipe
import com.valnetec.cooking.repo.apiError
import retrofit2.HttpException
import java.util.Objects

suspend fun saveRecipe(viewModel: ResultViewModel, recipeCreate: CreateRecipe) {
    try {
        viewModel.run {
            val rsp = getRecipeApi().createRecipe(recipeCreate)
            getCache().logEvent(
                "saveRecipe_event",
                mapOf(
                    "rewardId" to (recipeCreate.rewardId ?: ""),
                    "status" to (recipeCreate.status ?: "draft"),
                )
            )
            result.postValue(ContactsUiState(24, rsp, false, true, null))
            Objects.toString(rsp)
            DebugLogger.log(arrayOf<Any>())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.apply {
            if(e is HttpException) {
                // For HTTP errors the message is taken from apiError and is null when apiError is
                // null.
                result.postValue(ContactsUiState(16, null, false, false, e.apiError?.message))
            } else {
                result.postValue(ContactsUiState(16, null, false, false, e.message))
            }
        }

    }
}
