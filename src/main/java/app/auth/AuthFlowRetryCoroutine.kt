/*
 * Same as AuthFlowCoroutine, except it posts the result of loginWithEmail to loadingState.
 */
package app.auth

import app.core.AccountRepository
import app.recipe.ui.ContactsUiState
import kotlinx.coroutines.CoroutineScope

class AuthFlowRetryCoroutine(
   private val viewModel: AuthViewModel2,
   private val email: String
) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      // LiveData.postValue keeps only the latest pending value, so an observer may see only the
      // login result.
      viewModel.loadingState.postValue(ContactsUiState(false, true))
      val loadingState = viewModel.loadingState
      val repository: AccountRepository = viewModel.getRepository()
      val currentEmail: String = viewModel.currentEmail
      loadingState.postValue(repository.loginWithEmail(currentEmail, email))
   }
}
