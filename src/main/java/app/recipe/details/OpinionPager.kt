/*
 * Fetches the next page of opinions after the one held by the view model, replacing it and
 * emitting it as a ui state. The view model's hasOpinion flag marks a request in progress: it is
 * set before fetching and cleared on every exit path, so overlapping calls are turned away.
 */
package app.recipe.details

import androidx.lifecycle.LiveDataScope
import app.recipe.ui.ContactsUiState
import com.valnetec.cooking.models.recipe.OpinionResponse
import retrofit2.HttpException

class OpinionPager(
    private val viewModel: RecipeOpinionViewModel,
    private val initialResponse: OpinionResponse?
) {
    suspend fun loadMore(emitter: LiveDataScope<ContactsUiState>) {
        // A call made while another is running emits code 24 with its fourth flag true and fetches
        // nothing.
        if (viewModel.hasOpinion) {
            emitter.emit(ContactsUiState(24, null, false, true, null))
            return
        }
        viewModel.hasOpinion = true
        try {
            if (viewModel.opinion == null) {
                // Falls back to this pager's response when the view model has none yet; if both
                // are null the !! below throws, and the generic catch clears the flag and
                // rethrows.
                viewModel.opinion = initialResponse
            }
            val currentResponse = viewModel.opinion!!
            // Pages are 10 long: with total 25 and offset 10 the next page starts at 20; with
            // total 20 and offset 10 nothing remains, so the call ends without emitting.
            if (currentResponse.getTotal() <= currentResponse.getOffset() + 10) {
                viewModel.hasOpinion = false
                return
            }
            val response = viewModel.getRecipeRepo().getRecipeOpinions(
                currentResponse.getMeta().getId(),
                currentResponse.getOffset() + 10
            )
            viewModel.opinion = response
            viewModel.hasOpinion = false
            emitter.emit(ContactsUiState(30, response, false, false, null))
        } catch (exception: HttpException) {
            exception.printStackTrace()
            viewModel.hasOpinion = false
            emitter.emit(ContactsUiState(24, null, false, false, null))
        } catch (exception: Exception) {
            // Errors other than HTTP ones clear the flag and propagate to the caller.
            viewModel.hasOpinion = false
            throw exception
        }
    }
}
