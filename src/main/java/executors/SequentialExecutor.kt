package executors

import app.dispatch.TaskRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.logging.Logger

/**
 * Runs the submitted tasks one at a time, in order, on the given executor. Worker states: 1 = IDLE,
 * 2 = QUEUING, 4 = RUNNING; the TaskRunnable worker (kind 4) drains the queue.
 */
class SequentialExecutor(private val executor: Executor) : Executor {
    @JvmField
    val queue = ArrayDeque<Runnable>()

    @JvmField
    var workerRunningState = 1

    @JvmField
    var workerRunCount = 0L

    private val worker = TaskRunnable(this)

    override fun execute(task: Runnable) {
        synchronized(queue) {
            queue.add(task)
            // A running worker picks the task up from the queue.
            if (workerRunningState == 4) return
            workerRunningState = 2
        }
        executor.execute(worker)
    }

    companion object {
        @JvmField
        val log: Logger = Logger.getLogger(SequentialExecutor::class.java.name)
    }
}
