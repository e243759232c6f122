/*
 * Suspendable action that navigates from the intro auth fragment using a fixed action ID.
 * requireView throws IllegalStateException if the fragment has no view when it runs.
 */
package app.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import com.valnetec.cooking.ui.account.auth.IntroAuthFragment

class IntroAuthNavigation(val fragment: IntroAuthFragment) : suspend () -> Unit {
    override suspend fun invoke()
    {
        Navigation.findNavController(fragment.requireView()).navigate(ActionOnlyNavDirections(2131363037))
    }
}
