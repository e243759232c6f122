package app.auth

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.CoroutineScope

/** Signs in with the Google account's ID token; the result lands in the view model's authState. */
class GoogleSignInCoroutine(
    private val account: GoogleSignInAccount,
    private val viewModel: AuthViewModel,
    private val unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.signInWithGoogle(account.idToken ?: "")
    }
}
