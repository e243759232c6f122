package views

import android.view.View

/** Each tap on the view runs [action]. */
fun View.setClickListenerForIds(action: () -> Unit) = setOnClickListener { action() }
