package listeners

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView

/** The bottom bar's item listener that setupWithNavController sets: navigates the captured NavController. */
class ItemSelectedCallback(@JvmField val captured: Any) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        NavigationUI.onNavDestinationSelected(item, captured as NavController)
}
