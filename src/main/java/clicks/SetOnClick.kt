package clicks

import android.view.View
import effects.ConfettiLauncher

/** Extension form of [ConfettiLauncher.setOnClick]: a click on this view runs [action]. */
fun View.setOnClick(action: () -> Any?) = ConfettiLauncher.setOnClick(this, action)
