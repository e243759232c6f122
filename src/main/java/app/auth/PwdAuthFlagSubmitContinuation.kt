/*
 * Reads the trimmed password from the fragment's binding and starts an auth coroutine with it in
 * the view model's scope. It picks AuthFlowCoroutine when the navigation argument new is true and
 * AuthFlowRetryCoroutine otherwise.
 */
package app.auth

import com.valnetec.cooking.databinding.FragmentPwdAuthBinding as PwdAuthBinding

import androidx.lifecycle.viewModelScope

import com.valnetec.cooking.ui.account.auth.PwdAuthFragment

import kotlinx.coroutines.launch

class PwdAuthFlagSubmitContinuation(private val fragment: PwdAuthFragment) {

    fun execute() {
        if (fragment.navArgs.new) {
            val vm = fragment.viewModel
            val b = fragment.binding as PwdAuthBinding
            b.authPwdField.text.trim().toString().also {
                // Because it is launched in viewModelScope, the work follows the view model's
                // lifetime rather than the fragment's.
                vm.viewModelScope.launch { AuthFlowCoroutine(vm, it).invoke(this) }
            }
        } else {
            val vm = fragment.viewModel
            val b = fragment.binding as PwdAuthBinding
            b.authPwdField.text.trim().toString().also {
                vm.viewModelScope.launch { AuthFlowRetryCoroutine(vm, it).invoke(this) }
            }
        }
    }
}
