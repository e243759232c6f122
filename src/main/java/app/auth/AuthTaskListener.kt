/*
 * Receives the outcome of a Firebase ID-token request. A token goes to a Collector coroutine in
 * the view model's scope, and a failure clears the fragment's signInInProgress flag and is logged.
 */
package app.auth

import androidx.lifecycle.viewModelScope
import com.valnetec.cooking.ui.account.auth.IntroAuthFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.launch
import logging.DebugLogger as Logger

class AuthTaskListener(private val fragment: IntroAuthFragment, private val kind: Int) :
   OnCompleteListener<GetTokenResult>, OnFailureListener {
   override fun onComplete(task: Task<GetTokenResult>) {
      // A failed ID-token request ends the sign-in attempt as any other failure does.
      if (!task.isSuccessful) return onFailure(task.exception ?: Exception("ID token request failed"))
      val viewModel: AuthViewModel? = fragment.authViewModel
      // If the fragment has no authViewModel, the token is dropped and signInInProgress is left as
      // it was.
      if (viewModel != null) {
         val token = task.result.token
         // Launched in viewModelScope, so clearing the view model cancels it.
         viewModel.viewModelScope.launch(block = Collector(viewModel, token))
      }
   }

   override fun onFailure(e: Exception) {
      when (kind) {
         1 -> {
            fragment.signInInProgress = false
            Logger.log(e)
         }
         else -> {
            e.message
            Logger.log()
            fragment.signInInProgress = false
         }
      }
   }
}
