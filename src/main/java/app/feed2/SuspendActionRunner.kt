package app.feed2

import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers

/**
 * Starts a compiled suspend block that takes only its continuation (the quest details screen's
 * click actions) on the main thread; a failure is printed.
 */
fun Function1<*, *>.execute() {
    @Suppress("UNCHECKED_CAST")
    (this as suspend () -> Any?).startCoroutine(Continuation(Dispatchers.Main) { it.exceptionOrNull()?.printStackTrace() })
}
