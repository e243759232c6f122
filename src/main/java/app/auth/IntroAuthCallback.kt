/*
 * Handles sign-in results for IntroAuthFragment. Kind 0 takes a Boolean and launches
 * AuthActivityCoroutine on true. Other kinds take a Firebase AuthResult and request the user's ID
 * token for AuthTaskListener.
 */
package app.auth

import com.valnetec.cooking.ui.account.auth.AuthActivity
import com.valnetec.cooking.ui.account.auth.IntroAuthFragment
import com.google.firebase.auth.AuthResult
import kotlinx.coroutines.launch

class IntroAuthCallback(private val fragment: IntroAuthFragment, private val kind: Int) : (Any?) -> Unit {
   override fun invoke(result: Any?) {
      when (kind) {
         0 -> {
            // The cast throws if the result type does not match kind.
            val success = result as Boolean
            // Either result clears signInInProgress.
            fragment.signInInProgress = false
            if (success) {
               val activity = fragment.requireActivity() as AuthActivity
               activity.launch(block = AuthActivityCoroutine(activity))
            }
         }
         1 -> {
            val user = (result as AuthResult).user
            if (user != null) {
               // false returns the cached token unless it has expired; with a null user nothing
               // runs and signInInProgress stays unchanged.
               val task = user.getIdToken(false)
               task?.addOnCompleteListener(AuthTaskListener(fragment, 0))
            }
         }
         else -> {
            val user = (result as AuthResult).user
            if (user != null) {
               val task = user.getIdToken(false)
               task?.addOnCompleteListener(AuthTaskListener(fragment, 0))
            }
         }
      }
   }
}
