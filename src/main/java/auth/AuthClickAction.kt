package auth

import app.auth.PwdAuthFlagSubmitContinuation
import com.valnetec.cooking.ui.account.auth.AuthActivity
import com.valnetec.cooking.ui.account.auth.PwdAuthFragment

/** kind 0: the sign-in screen's back arrow; any other kind: the password step's submit button. */
class AuthClickAction(private val owner: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (owner as AuthActivity).onBackPressed()
            else -> PwdAuthFlagSubmitContinuation(owner as PwdAuthFragment).execute()
        }
    }
}
