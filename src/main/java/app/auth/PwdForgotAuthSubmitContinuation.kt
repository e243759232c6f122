/*
 * Suspends while the view model requests a password reset for the trimmed text of the
 * forgot-password field, so it must be called from a coroutine.
 */
package app.auth

import com.valnetec.cooking.databinding.AuthFormBinding

import com.valnetec.cooking.ui.account.auth.PwdForgotAuthFragment

class PwdForgotAuthSubmitContinuation(private val fragment: PwdForgotAuthFragment) {

    suspend fun execute() {
        val vm = fragment.viewModel
        val b = fragment.binding as AuthFormBinding
        b.authPwdForgotField.text.trim().toString().also {
            vm.requestPasswordReset(it)
        }
    }
}
