/*
 * Reacts to each navigation destination change in the home activity. It adjusts the translationY
 * and visibility of the cashUserCountBg view and triggers side effects keyed on the destination
 * label. The current translationY is saved into toolbarElevation while a PlaylistListFragment is
 * the last child fragment. It is restored only on PlaylistFragment and reset to zero everywhere
 * else. Arriving anywhere other than CameraFragment clears navigationState, logs a
 * LeaveCameraEvent and may request a consent info update. The view is visible only on
 * RewardFragment and QuestFragment.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.valnetec.cooking.ui.home.HomeActivity
import com.valnetec.cooking.ui.home.inspiration.PlaylistListFragment
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.valnetec.cooking.databinding.ActivityHomeBinding
import listeners.CountryChangeListener as ConfettiLauncher
import events.LeaveCameraEvent
import app.util2.setGone
import app.util2.setVisible
import hosts.ListenerHost
import session.Session
import app.core.UserComponent
import org.koin.android.ext.android.get

class DestinationChangeListener(val activity: HomeActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val a = activity
        val fragment = a.navHostFragment
        val fragments = fragment.childFragmentManager.fragments
        // lastOrNull gives null when the host has no child fragments, which skips the save below.
        val current = fragments.lastOrNull()
        if (current is PlaylistListFragment) {
            // Stored before the label check below can overwrite translationY with zero, so the
            // value can be put back on PlaylistFragment.
            a.toolbarElevation = (a.binding as ActivityHomeBinding).cashUserCountBg.translationY
        }
        if (destination.label != "PlaylistFragment") {
            (a.binding as ActivityHomeBinding).cashUserCountBg.translationY = 0f
        } else {
            (a.binding as ActivityHomeBinding).cashUserCountBg.translationY = a.toolbarElevation
        }
        if (destination.label != "CameraFragment") {
            a.navigationState = null
            a.analytics.log(LeaveCameraEvent())
            val b1 = a.get<UserComponent>()
            // The consent update is requested only when token() is zero or greater.
            if (Session.token.token() >= 0) {
                val fn = ConfettiLauncher(b1, 19)
                val repository = b1.repository
                val settings = ConsentDebugSettings.Builder(a).build()
                val parameters = ConsentRequestParameters.Builder().setConsentDebugSettings(settings).build()
                val d = ListenerHost(11, a, fn)
                val onError = ConfettiLauncher(fn, 20)
                // fn is used twice: it goes into the success listener d, and it is wrapped again
                // as the error listener.
                repository.consentInformation.requestConsentInfoUpdate(a, parameters, d, onError)
            }
        }
        if (destination.label != "RewardFragment" && destination.label != "QuestFragment") {
            (a.binding as ActivityHomeBinding).cashUserCountBg.setGone()
        } else {
            (a.binding as ActivityHomeBinding).cashUserCountBg.setVisible()
        }
        val label = destination.label
        if (label != "QuestFragment" && label != "PlaylistFragment" && label != "CameraFragment" && label != "ReviewReward") {
            label == "RewardFragment"
        }
    }
}
