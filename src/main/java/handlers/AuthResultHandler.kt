package handlers

import androidx.fragment.app.Fragment
import app.recipe.ui.ContactsUiState
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.account.auth.EmailAuthFragment
import com.valnetec.cooking.ui.account.auth.PwdAuthFragment

/**
 * Shows a sign-in step's request state on its button: spinning while loading; on success the
 * button completes (for the e-mail step with whether the account exists), on failure it stops and
 * the field shows the message. kind 3 is the e-mail step, any other the password step.
 */
class AuthResultHandler(private val fragment: Fragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val state = value as? ContactsUiState ?: return null
        val (button, field) = if (kind == 3) {
            (fragment as EmailAuthFragment).binding!!.let { it.authEmailBtn to it.authEmailField }
        } else {
            (fragment as PwdAuthFragment).binding!!.let { it.authPwdBtn to it.authPwdField }
        }
        when {
            state.loading -> button.startLoading()
            state.success -> button.complete(if (kind == 3) state.data == true else true)
            else -> {
                button.stopLoading()
                field.error = state.message ?: fragment.getString(R.string.auth_error)
            }
        }
        return null
    }
}
