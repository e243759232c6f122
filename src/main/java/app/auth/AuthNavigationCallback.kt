/*
 * Event callback for the auth fragments where kind picks the reaction: kind 0 navigates from an
 * EmailAuthFragment to the iamHere destination, and any other kind launches AuthActivityCoroutine
 * on the AuthActivity that hosts a PwdAuthFragment.
 */
package app.auth

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.events.EventCallback
import app.recipe.ui.BaseFragment
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.account.auth.AuthActivity
import com.valnetec.cooking.ui.account.auth.EmailAuthFragment
import com.valnetec.cooking.ui.account.auth.PwdAuthFragment
import kotlinx.coroutines.launch

class AuthNavigationCallback(private val owner: BaseFragment<*>, private val kind: Int) : EventCallback(11) {
   override fun onEvent(existing: Boolean) {
      when (kind) {
         0 -> {
            // The owner must match kind, or this cast throws ClassCastException.
            val view: View = (owner as EmailAuthFragment).requireView()
            val controller: NavController = Navigation.findNavController(view)
            val bundle = Bundle()
            // Example: onEvent(true) puts new = false in the bundle.
            bundle.putBoolean("new", !existing)
            controller.navigate(R.id.iamHere, bundle, null)
         }
         else -> {
            val activity = (owner as PwdAuthFragment).requireActivity() as AuthActivity
            activity.launch(block = AuthActivityCoroutine(activity))
         }
      }
   }
}
