// Stand-in for androidx.navigation:navigation-ui (not served here; navigation-runtime is): ties a
// bottom navigation bar to a NavController as the library does. A selected item navigates to the
// destination with its id (single top, saving and restoring the tab's back stack); the checked
// item follows the current destination.
package androidx.navigation.ui;

import android.view.Menu;
import android.view.MenuItem;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import com.google.android.material.navigation.NavigationBarView;

public final class NavigationUI {
    private NavigationUI() {}

    public static void setupWithNavController(NavigationBarView navigationBarView, NavController navController) {
        navigationBarView.setOnItemSelectedListener(new listeners.ItemSelectedCallback(navController));
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            Menu menu = navigationBarView.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (a(destination, item.getItemId())) item.setChecked(true);
            }
        });
    }

    public static boolean onNavDestinationSelected(MenuItem item, NavController navController) {
        NavOptions.Builder builder = new NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true);
        if ((item.getOrder() & Menu.CATEGORY_SECONDARY) == 0) {
            NavGraph graph = navController.getGraph();
            builder.setPopUpTo(NavGraph.findStartDestination(graph).getId(), false, true);
        }
        try {
            navController.navigate(item.getItemId(), null, builder.build());
            NavDestination current = navController.getCurrentDestination();
            return current != null && a(current, item.getItemId());
        } catch (IllegalArgumentException unreachable) {
            return false;
        }
    }

    /** Whether the destination or one of its parents has the id (matchDestination in the library). */
    public static boolean a(NavDestination destination, int destId) {
        for (NavDestination d = destination; d != null; d = d.getParent()) {
            if (d.getId() == destId) return true;
        }
        return false;
    }
}
