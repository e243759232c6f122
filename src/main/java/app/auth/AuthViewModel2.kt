package app.auth

import androidx.lifecycle.MutableLiveData
import app.recipe.ui.ContactsUiState
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.repo.AuthApi
import com.valnetec.cooking.repo.EmailReq
import kotlinx.coroutines.delay

class AuthViewModel2 : RecipeDetailViewModel() {
   val authApi: AuthApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createApi(AuthApi::class.java) }
   val checkEmailResult: MutableLiveData<ContactsUiState> = MutableLiveData()
   val forgotPasswordResult: MutableLiveData<Boolean> = MutableLiveData()
   val loadingState: MutableLiveData<Any?> = MutableLiveData()
   var currentEmail: String = ""

   suspend fun checkEmailExists(email: String) {
      checkEmailResult.j(ContactsUiState(false, true))
      try {
         val result = authApi.checkEmail(EmailReq(email))
         // The pause follows the response, so results arrive no sooner than 300 ms. Cancellation
         // here is an Exception, so the catch delivers the failure state.
         delay(300L)
         checkEmailResult.j(ContactsUiState(result.accountExists, false, true))
         // Set only after success, so a failed lookup keeps the previous address.
         currentEmail = email
      } catch (e: Exception) {
         e.printStackTrace()
         checkEmailResult.j(ContactsUiState(false, false, false))
      }
   }

   suspend fun requestPasswordReset(email: String) {
      try {
         val result = authApi.forgotPassword(EmailReq(email))
         analytics.logEvent("forgetPassword_event")
         forgotPasswordResult.j(result.success)
         // Kept whenever the request does not throw, even if result.success is false.
         currentEmail = email
      } catch (e: Exception) {
         e.printStackTrace()
         forgotPasswordResult.j(false)
      }
   }
}
