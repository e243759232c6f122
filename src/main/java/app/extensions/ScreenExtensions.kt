package app.extensions

import android.app.Activity
import android.view.View
import com.r0adkll.slidr.model.SlidrInterface
import confetti.ConfettiConfig
import effects.ConfettiLauncher

/** Lets the user slide this screen away as [config] says; the result locks and unlocks it. */
fun Activity.launchFetti(config: ConfettiConfig): SlidrInterface = ConfettiLauncher.launch(this, config)

/** A click on this view runs [action], through the screens' safe-click listener. */
fun View.throttleClick(action: () -> Unit) = setSafeClickListener(action)

/** Shows [message] briefly. */
fun androidx.fragment.app.Fragment.toast(message: CharSequence?) =
    android.widget.Toast.makeText(requireContext(), message, android.widget.Toast.LENGTH_SHORT).show()
