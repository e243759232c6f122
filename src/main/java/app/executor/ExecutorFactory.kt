/*
 * Creates coroutine dispatchers from executors that the component container provides under
 * Firebase concurrency qualifiers. The index fixed at construction picks the qualifier: 0 gives
 * Background, 1 Lightweight, 2 Blocking and any other value UiThread. The companion holds four
 * shared instances covering indices 0 to 3.
 */
package app.executor

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer as b_2
import com.google.firebase.components.ComponentFactory as c_2
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

/**
 * Resolves the [Executor] qualified by the annotation that [index] selects and wraps it as a coroutine dispatcher.
 */
class ExecutorFactory(@JvmField val index: Int) : c_2<Any> {
    /**
     * Each call looks the executor up again and wraps it in a new dispatcher; for example index 7
     * falls through to the UiThread branch.
     */
    override fun create(container: b_2): Any {
        return when (index) {
            0 -> {
                val qualifier = Qualified.qualified(Background::class.java, Executor::class.java);
                val injectedExecutor = container.get(qualifier);
                // The dispatcher runs coroutine blocks by submitting them to this executor, so
                // they execute on its threads.
                injectedExecutor.asCoroutineDispatcher()
            }

            1 -> {
                val qualifier = Qualified.qualified(Lightweight::class.java, Executor::class.java);
                val injectedExecutor = container.get(qualifier);
                injectedExecutor.asCoroutineDispatcher()
            }

            2 -> {
                val qualifier = Qualified.qualified(Blocking::class.java, Executor::class.java);
                val injectedExecutor = container.get(qualifier);
                injectedExecutor.asCoroutineDispatcher()
            }

            else -> {
                val qualifier = Qualified.qualified(UiThread::class.java, Executor::class.java);
                val injectedExecutor = container.get(qualifier);
                injectedExecutor.asCoroutineDispatcher()
            }
        }
    }

    /**
     * Shared factories for indices 0 to 3; each one resolves whichever qualifier its index selects
     * in create.
     */
    companion object {
        @JvmField
        val BLOCKING = ExecutorFactory(0);

        @JvmField
        val LIGHTWEIGHT = ExecutorFactory(1);

        @JvmField
        val BACKGROUND = ExecutorFactory(2);

        @JvmField
        val DEFAULT_EXECUTOR = ExecutorFactory(3)
    }
}
