package app.auth

import androidx.lifecycle.MutableLiveData
import app.recipe.ui.RecipeDetailViewModel

/**
 * The sign-in screen's view model, shared by AuthActivity and its fragments: Google and Apple
 * sign-in (the e-mail steps and the password reset share AuthViewModel2).
 */
class AuthViewModel : RecipeDetailViewModel() {
    /** True once a Google or Apple sign-in stored a token, false when it failed. */
    val authState: MutableLiveData<Boolean> = MutableLiveData()

    suspend fun signInWithGoogle(idToken: String) {
        authState.postValue(getRepository().loginWithGoogle(idToken))
    }

    suspend fun signInWithApple(token: String) {
        authState.postValue(getRepository().loginWithApple(token))
    }
}
