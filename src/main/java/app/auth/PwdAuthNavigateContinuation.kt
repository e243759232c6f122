/*
 * Navigates along a fixed action id using the NavController found from the fragment's view, and
 * requireView throws if the view is not created.
 */
package app.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation

import com.valnetec.cooking.ui.account.auth.PwdAuthFragment

class PwdAuthNavigateContinuation(private val fragment: PwdAuthFragment) {
    fun execute() {
        fragment.requireView().also {
            val c = Navigation.findNavController(it)
            val d2 = ActionOnlyNavDirections(2131363038)
            c.navigate(d2)
        }
    }
}
