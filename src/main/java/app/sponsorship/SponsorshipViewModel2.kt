package app.sponsorship

import androidx.lifecycle.MutableLiveData
import app.recipe.ui.ActionResult
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.repo.UseCodeRequest
import com.valnetec.cooking.repo.apiError
import retrofit2.HttpException
import java.io.IOException

/**
 * Second view model of the sponsorship screens: sends a sponsorship code (POST sponsors/code). The
 * use-code screen follows [requestResult] (loading, then success or the server's refusal).
 */
open class SponsorshipViewModel2 : RecipeDetailViewModel() {
    val requestResult = MutableLiveData<ActionResult>()

    /** Uses [code] (with the [username] to take); on success the stored user is fetched again. */
    suspend fun request(username: String?, code: String?) {
        requestResult.postValue(ActionResult(null, true, false))
        try {
            val response = getRewardApi().useCode(UseCodeRequest(code.orEmpty(), username.orEmpty()))
            if (response.success) getRepository().refreshUser()
            requestResult.postValue(ActionResult(null, false, response.success))
        } catch (e: HttpException) {
            e.printStackTrace()
            requestResult.postValue(ActionResult(e.apiError?.message ?: e.message(), false, false))
        } catch (e: IOException) {
            e.printStackTrace()
            requestResult.postValue(ActionResult(e.message, false, false))
        }
    }
}
