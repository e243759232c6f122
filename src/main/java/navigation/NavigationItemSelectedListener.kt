/*
 * Handles bottom-navigation menu selections by navigating a NavController, taken from
 * navigationView.g, which must be an ItemSelectedCallback whose captured value is a NavController.
 * Options always launch single-top and restore state, choose one of two animation sets depending
 * on whether the target is an activity destination, and pop to the graph's start for primary
 * items. A destination that cannot be reached from the current one is logged and still returns
 * true.
 */
package navigation

import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import listeners.ItemSelectedCallback

class NavigationItemSelectedListener(
    val navigationView: BottomNavigationView
) : MenuBuilder.Callback {

    override fun onMenuItemSelected(menu: MenuBuilder, menuItem: MenuItem): Boolean {
        // When navigationView.g is null nothing navigates and the elvis below makes the result
        // false.
        val handled = navigationView.g?.let { listener ->
            val navController = (listener as ItemSelectedCallback).captured as NavController
            val builder = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)

            // The item ID is resolved in the parent graph of the current destination; the !! calls
            // throw NullPointerException when there is no current destination or it has no parent.
            val destination = navController.currentDestination!!.parent!!
            if (destination.findNode(menuItem.itemId) is ActivityNavigator.Destination) {
                builder.setEnterAnim(2130772031)
                    .setExitAnim(2130772032)
                    .setPopEnterAnim(2130772033)
                    .setPopExitAnim(2130772034)
            } else {
                builder.setEnterAnim(2130837538)
                    .setExitAnim(2130837539)
                    .setPopEnterAnim(2130837540)
                    .setPopExitAnim(2130837541)
            }
            // An order without the CATEGORY_SECONDARY bits, such as 0, pops up to the start
            // destination with inclusive false and saveState true; secondary items are pushed on
            // top instead.
            if ((menuItem.order and Menu.CATEGORY_SECONDARY) == 0) {
                builder.setPopUpTo(
                    navController.graph.findStartDestination().id, false, true)
            }

            val options = builder.build()
            try {
                navController.navigate(menuItem.itemId, null, options)
                // Return false only if the destination we've navigated to matches the MenuItem
                navController.currentDestination
                    ?.let { NavigationUI.a(it, menuItem.itemId) } != true
            } catch (e: IllegalArgumentException) {
                Log.i(
                    "NavigationUI",
                    "Ignoring onNavDestinationSelected for MenuItem ${
                        NavDestination.getDisplayName(
                            navController.context,
                            menuItem.itemId)
                    } as it cannot be found " +
                            "from the current destination ${navController.currentDestination}",
                    e
                )
                // An unreachable item is logged at info level rather than rethrown, and it still
                // counts as handled.
                true
            }
        } ?: false
        return handled
    }

    override fun onMenuModeChange(menu: MenuBuilder) {}
}
