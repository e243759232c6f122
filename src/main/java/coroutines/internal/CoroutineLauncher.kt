package coroutines.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kotlinx.coroutines' launch in the static form R8 left (launch$default): block is a suspend lambda class
 * (CoroutineScope receiver), start the CoroutineStart ordinal, mask the unused default-argument mask.
 */
object CoroutineLauncher {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext? = null, start: Int = 0, block: Any, mask: Int = 0): Job =
        scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.entries[start], block as suspend CoroutineScope.() -> Unit)

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    @JvmStatic
    fun handleException(context: CoroutineContext, exception: Throwable) = handleCoroutineException(context, exception)
}
