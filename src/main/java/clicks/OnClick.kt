package clicks

import android.view.View

/** A click on this view runs [action]. */
fun View.onClick(action: () -> Any?) = setOnClick(action)
