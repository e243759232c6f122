/*
 * Same email check as EmailCheckCoroutine, as a suspend () -> Unit with no scope parameter: it
 * trims authEmailField's text and calls checkEmailExists.
 */
package app.auth

import com.valnetec.cooking.databinding.FragmentEmailAuthBinding
import com.valnetec.cooking.ui.account.auth.EmailAuthFragment

class EmailCheckFunction(private val fragment: EmailAuthFragment) : suspend () -> Unit {
   override suspend fun invoke() {
      val viewModel: AuthViewModel2 = fragment.viewModel
      val text = (fragment.binding!! as FragmentEmailAuthBinding).authEmailField.text
      val name = text.trim().toString()
      viewModel.checkEmailExists(name)
   }
}
