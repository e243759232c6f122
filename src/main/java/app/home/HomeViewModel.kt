package app.home

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.core.NotificationCountFetcher
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.repo.Campaigns
import com.valnetec.cooking.repo.UtilsApi
import org.koin.core.component.get

/** View model of the home shell: the signed-in user (coin count), pending deep links, and what the home opens first. */
class HomeViewModel : RecipeDetailViewModel() {
    /** What the home does once: the cash hint and opening the history screen. */
    class HomeState {
        var user: User? = null
        var showCashHint = false
        var openHistory = false
    }

    val state = HomeState()
    val coinCountLiveData = MutableLiveData<User>()
    val deepLinkLiveData = MutableLiveData<Uri>()
    /** The announcement campaign the home shows once started (campaigns?type=announcement). */
    val campaignLiveData = MutableLiveData<Campaigns>()

    /**
     * The link the app was opened with (kept by the launcher in the account holder), then the user (coin count),
     * the reward settings (rewards/infos), the notification count and the announcement.
     */
    suspend fun handleStartup() {
        getRepository().avatarUri?.let { deepLinkLiveData.value = it }
        refreshUser()
        try {
            loadConfig()
            NotificationCountFetcher(getRepository()).fetch()
            campaignLiveData.value = get<UtilsApi>().getCampaigns("announcement")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Reloads the user after a screen that may have changed the coins (code and message are the caller's reason). */
    suspend fun handleMessage(code: Int, message: String? = null) = refreshUser()

    private suspend fun refreshUser() {
        try {
            val user = getUserApi().getMe()
            getRepository().setUser(user)
            state.user = user
            coinCountLiveData.value = user
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
