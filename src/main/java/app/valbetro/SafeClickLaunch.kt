package app.valbetro

import android.view.View
import app.recipe.ui.BaseActivity2
import kotlinx.coroutines.launch

/** Safe click on [view] that runs [block] in the screen's coroutine scope. */
fun BaseActivity2<*>.setSafeClickListener(view: View, block: suspend () -> Unit) =
    view.setSafeClickListener { launch { block() } }
