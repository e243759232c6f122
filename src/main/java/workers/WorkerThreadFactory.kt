package workers

import app.dispatch.TaskRunnable
import com.bumptech.glide.load.engine.executor.GlideExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Makes the named worker threads; a task's throwable goes to throwableHandler. */
class WorkerThreadFactory(
    private val name: String,
    @JvmField val throwableHandler: GlideExecutor.UncaughtThrowableStrategy,
    @JvmField val preventNetworkOperations: Boolean,
) : ThreadFactory {
    private val threadNum = AtomicInteger()

    override fun newThread(r: Runnable): Thread = Thread(TaskRunnable(18, this, r), "$name-thread-${threadNum.getAndIncrement()}")
}
