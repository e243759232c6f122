package app.auth

import kotlinx.coroutines.CoroutineScope

/** Signs in with the Firebase (Apple) ID token; the result lands in the view model's authState. */
class Collector(private val viewModel: AuthViewModel, private val token: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.signInWithApple(token ?: "")
    }
}
