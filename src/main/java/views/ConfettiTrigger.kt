package views

import android.view.View
import effects.ConfettiLauncher

/** A click on this view runs [action]. */
fun View.addOnLayoutChangeConfettiTrigger(action: () -> Any?) = ConfettiLauncher.setOnClick(this, action)
