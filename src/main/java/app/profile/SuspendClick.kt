package app.profile

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.extensions.setSafeClickListener
import kotlinx.coroutines.launch

/**
 * A safe click running a screen's compiled `suspend () -> Unit` click block (a SuspendLambda seen
 * as a Function1 over its continuation) in the screen's lifecycle scope.
 */
@Suppress("UNCHECKED_CAST")
fun View.setSafeClickListener(action: (Any?) -> Any?) = setSafeClickListener {
    (context as LifecycleOwner).lifecycleScope.launch { (action as suspend () -> Any?).invoke() }
}
