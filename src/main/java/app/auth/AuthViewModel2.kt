/*
 * View model behind the email auth screens. checkEmailExists and requestPasswordReset call AuthApi
 * and publish their outcomes through LiveData. They store the email in currentEmail only on
 * success, and AuthFlowCoroutine and AuthFlowRetryCoroutine read it later.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.recipe.ui.ContactsUiState
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.repo.AuthApi
import com.valnetec.cooking.repo.EmailReq
import kotlinx.coroutines.delay
import org.koin.core.component.get

class AuthViewModel2 : RecipeDetailViewModel() {
   /**
    * Resolved from Koin on first access; SYNCHRONIZED makes concurrent first reads share one
    * lookup.
    */
   val authApi: AuthApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AuthApi>() }
   val checkEmailResult: MutableLiveData<ContactsUiState> = MutableLiveData()
   val forgotPasswordResult: MutableLiveData<Boolean> = MutableLiveData()
   /**
    * Typed Any? because it carries both ContactsUiState values and repository results.
    */
   val loadingState: MutableLiveData<Any?> = MutableLiveData()
   var currentEmail: String = ""

   suspend fun checkEmailExists(email: String) {
      checkEmailResult.postValue(ContactsUiState(false, true))
      try {
         val result = authApi.checkEmail(EmailReq(email))
         delay(300L)
         checkEmailResult.postValue(ContactsUiState(result.accountExists, false, true))
         currentEmail = email
      } catch (e: Exception) {
         e.printStackTrace()
         checkEmailResult.postValue(ContactsUiState(false, false, false))
      }
   }

   suspend fun requestPasswordReset(email: String) {
      try {
         val result = authApi.forgotPassword(EmailReq(email))
         getCache().logEvent("forgetPassword_event")
         forgotPasswordResult.postValue(result.success)
         currentEmail = email
      } catch (e: Exception) {
         e.printStackTrace()
         forgotPasswordResult.postValue(false)
      }
   }
}
