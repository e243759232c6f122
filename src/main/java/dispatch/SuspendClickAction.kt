package dispatch

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers

/** Sets a click action given as a compiled suspend lambda (a Function1 over its continuation): each click starts it on the main thread. */
@Suppress("UNCHECKED_CAST")
fun setSuspendClickAction(view: View, action: Function1<*, *>) = view.setOnClickListener {
    (action as suspend () -> Any?).startCoroutine(Continuation(Dispatchers.Main) { result -> result.exceptionOrNull()?.printStackTrace() })
}
