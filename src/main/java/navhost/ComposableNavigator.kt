package navhost

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/** Navigator of composable destinations: entries are only pushed and popped on its state. */
@Navigator.Name("composable")
class ComposableNavigator : Navigator<ComposableDestination>() {
    override fun createDestination(): ComposableDestination = ComposableDestination(this, null)

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        for (entry in entries) state.push(entry)
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)
    }
}
