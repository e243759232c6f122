/*
 * Takes the trimmed password text from the fragment's binding and launches AuthFlowCoroutine with
 * it in the view model's scope, always, with no check of the new flag.
 */
package app.auth

import com.valnetec.cooking.databinding.FragmentPwdAuthBinding as PwdAuthBinding

import com.valnetec.cooking.ui.account.auth.PwdAuthFragment

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class PwdAuthSubmitContinuation(private val fragment: PwdAuthFragment) {

    fun execute() {
        val vm = fragment.viewModel
        val b = fragment.binding as PwdAuthBinding
        b.authPwdField.text.trim().toString().also {
            vm.viewModelScope.launch { AuthFlowCoroutine(vm, it).invoke(this) }
        }
    }
}
