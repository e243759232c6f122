package dispatchers

import app.dispatch.TaskRunnable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** Runs its tasks on dispatcher with at most parallelism of them at a time. */
class BoundedDispatcher(@JvmField val dispatcher: CoroutineDispatcher, private val parallelism: Int) : CoroutineDispatcher() {
    private val queue = ArrayDeque<Runnable>()
    private var workers = 0

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        synchronized(queue) {
            if (workers >= parallelism) {
                queue.addLast(block)
                return
            }
            workers++
        }
        dispatcher.dispatch(this, TaskRunnable(19, this, block))
    }

    /** The next queued task, or null when none is left; the worker asking then stops. */
    fun obtainTaskOrNull(): Runnable? = synchronized(queue) {
        queue.removeFirstOrNull() ?: run {
            workers--
            null
        }
    }
}
