package app.home

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.models.user.User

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

    /** Loads the signed-in user, so the coin count shows. */
    suspend fun handleStartup() = refreshUser()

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
