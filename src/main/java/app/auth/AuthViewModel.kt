package app.auth

import androidx.lifecycle.MutableLiveData
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.repo.AuthApi
import com.valnetec.cooking.repo.EmailReq
import org.koin.core.component.get

/**
 * The sign-in screen's view model, shared by AuthActivity and its fragments: Google and Apple
 * sign-in, and the password reset request.
 */
class AuthViewModel : RecipeDetailViewModel() {
    /** True once a Google or Apple sign-in stored a token, false when it failed. */
    val authState: MutableLiveData<Boolean> = MutableLiveData()
    val forgotPasswordResult: MutableLiveData<Boolean> = MutableLiveData()
    var currentEmail: String = ""

    suspend fun signInWithGoogle(idToken: String) {
        authState.postValue(getRepository().loginWithGoogle(idToken))
    }

    suspend fun signInWithApple(token: String) {
        authState.postValue(getRepository().loginWithApple(token))
    }

    suspend fun requestPasswordReset(email: String) {
        try {
            val result = get<AuthApi>().forgotPassword(EmailReq(email))
            getCache().logEvent("forgetPassword_event")
            forgotPasswordResult.postValue(result.success)
            currentEmail = email
        } catch (e: Exception) {
            e.printStackTrace()
            forgotPasswordResult.postValue(false)
        }
    }
}
