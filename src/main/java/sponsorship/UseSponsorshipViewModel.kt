package sponsorship

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.recipe.ui.RecipeDetailViewModel
import app.sponsorship.ExitSponsorshipCoroutine
import app.sponsorship.SubmitCodeCoroutine
import com.valnetec.cooking.repo.UseCodeRequest
import com.valnetec.cooking.ui.account.sponsorship.UseSponsorshipActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/** The "use a sponsorship code" screen (POST sponsors/code). */
class UseSponsorshipViewModel : RecipeDetailViewModel() {
    val dataState = MutableLiveData<SponsorshipData>()
    val eventState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Throwable>()

    /** The screen the inputs are read from; held weakly so a rotated screen is not kept. */
    var screen: WeakReference<UseSponsorshipActivity>? = null

    suspend fun loadData() {
        try {
            val info = getRewardApi().infos()
            dataState.postValue(
                SponsorshipData(info.sponsorScore + info.sponsoredScore, info.sponsoredScore, info.sponsorThresholdScore)
            )
        } catch (exp: Exception) {
            errorState.postValue(exp)
        }
    }

    fun submitCode() {
        val activity = screen?.get() ?: return
        viewModelScope.launch { SubmitCodeCoroutine(activity).submit() }
    }

    /** Sends the code; the server refuses it (412) outside the two days after sign-up or once one was used. */
    suspend fun submitData(username: String, code: String) {
        try {
            val response = getRewardApi().useCode(UseCodeRequest(code, username))
            if (response.success) getRepository().refreshUser()
            eventState.postValue(response.success)
            if (response.success) handleBack()
        } catch (exp: Exception) {
            errorState.postValue(exp)
            eventState.postValue(false)
        }
    }

    suspend fun handleBack() {
        ExitSponsorshipCoroutine(screen?.get() ?: return).exit()
    }
}
