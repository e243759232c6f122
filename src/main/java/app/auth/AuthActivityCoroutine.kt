package app.auth

import android.content.Intent
import com.valnetec.cooking.ui.account.auth.AuthActivity
import com.valnetec.cooking.ui.home.HomeActivity
import kotlinx.coroutines.CoroutineScope

/** After a sign-in stored the token: home opens in a fresh task and the sign-in screens close. */
class AuthActivityCoroutine(private val activity: AuthActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intent = Intent(activity, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    }
}
