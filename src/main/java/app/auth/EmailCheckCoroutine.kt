/*
 * Suspend block that trims the text of the fragment's email field and passes it to
 * AuthViewModel2.checkEmailExists.
 */
package app.auth

import com.valnetec.cooking.databinding.FragmentEmailAuthBinding
import com.valnetec.cooking.ui.account.auth.EmailAuthFragment
import kotlinx.coroutines.CoroutineScope

class EmailCheckCoroutine(private val fragment: EmailAuthFragment) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      val viewModel: AuthViewModel2 = fragment.viewModel
      // The binding must exist when the block runs, or the !! throws.
      val text = (fragment.binding!! as FragmentEmailAuthBinding).authEmailField.text
      val name = text.trim().toString()
      viewModel.checkEmailExists(name)
   }
}
