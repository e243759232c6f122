package app.extensions

import android.view.View
import app.recipe.ui.FunctionClickListener

/** A click on this view runs [action] (the screens' safe-click helper, in its extension form). */
fun View.setSafeClickListener(action: () -> Any?) = setOnClickListener(FunctionClickListener(0) { action() })
