package app.auth

import com.valnetec.cooking.ui.LoadingActivity
import com.valnetec.cooking.ui.account.auth.AuthActivity
import kotlinx.coroutines.CoroutineScope

/** After a sign-in stored the token: the rest of the onboarding (the user update), then home in a fresh task. */
class AuthActivityCoroutine(private val activity: AuthActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadingActivity.BoardingEnd(activity, activity.viewModel.getRepository()).updateUser()
    }
}
