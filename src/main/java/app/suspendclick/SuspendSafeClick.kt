package app.suspendclick

import app.extensions.setSafeClickListener

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A safe click running a screen's compiled `suspend () -> Unit` click block (a SuspendLambda seen
 * as a Function1 over its continuation) in the screen's lifecycle scope.
 */
@Suppress("UNCHECKED_CAST")
fun View.setSafeClickListener(action: (Any?) -> Any?) = setSafeClickListener {
    (context as LifecycleOwner).lifecycleScope.launch { (action as suspend () -> Any?).invoke() }
}

/** The same for a compiled `suspend CoroutineScope.() -> Unit` block (a Function2). */
@Suppress("UNCHECKED_CAST")
fun View.setSafeClickListener(action: (Any?, Any?) -> Any?) = setSafeClickListener {
    (context as LifecycleOwner).lifecycleScope.launch { (action as suspend CoroutineScope.() -> Any?).invoke(this) }
}
