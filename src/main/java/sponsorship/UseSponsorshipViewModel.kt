package sponsorship

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.sponsorship.ExitSponsorshipCoroutine
import app.sponsorship.LoadScoreCoroutine
import app.sponsorship.SponsorshipViewModel2
import app.sponsorship.SubmitCodeCoroutine
import com.valnetec.cooking.ui.account.sponsorship.UseSponsorshipActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/** The "use a sponsorship code" screen (POST sponsors/code). */
class UseSponsorshipViewModel : SponsorshipViewModel2() {
    val dataState = MutableLiveData<SponsorshipData>()
    val errorState = MutableLiveData<Throwable>()

    /** The screen the inputs are read from; held weakly so a rotated screen is not kept. */
    var screen: WeakReference<UseSponsorshipActivity>? = null

    suspend fun loadData() {
        try {
            val info = getRewardApi().infos()
            dataState.postValue(
                SponsorshipData(info.sponsorScore + info.sponsoredScore, info.sponsoredScore, info.sponsorThresholdScore)
            )
            // then the score and the countdown from the user's remindTime
            screen?.get()?.let { LoadScoreCoroutine(it).load() }
        } catch (exp: Exception) {
            errorState.postValue(exp)
        }
    }

    fun submitCode() {
        val activity = screen?.get() ?: return
        viewModelScope.launch { SubmitCodeCoroutine(activity).submit() }
    }

    /** Sends the code; the server refuses it (412) outside the two days after sign-up or once one was used. */
    suspend fun submitData(username: String, code: String) = request(username, code)

    suspend fun handleBack() {
        ExitSponsorshipCoroutine(screen?.get() ?: return).exit()
    }
}
