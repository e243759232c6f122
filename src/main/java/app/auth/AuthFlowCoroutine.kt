/*
 * Suspend block that posts ContactsUiState(false, true) to the view model's loadingState, then
 * posts the result of registerWithEmail into the same LiveData.
 */
package app.auth

import app.core.AccountRepository
import app.recipe.ui.ContactsUiState
import kotlinx.coroutines.CoroutineScope

class AuthFlowCoroutine(
   private val viewModel: AuthViewModel2,
   private val email: String
) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      viewModel.loadingState.postValue(ContactsUiState(false, true))
      val loadingState = viewModel.loadingState
      val repository: AccountRepository = viewModel.getRepository()
      // Read when the block runs, not when it is built; checkEmailExists sets it after a
      // successful check.
      val currentEmail: String = viewModel.currentEmail
      loadingState.postValue(repository.registerWithEmail(currentEmail, email))
   }
}
