package app.executor

import M4.d_2
import Q4.b_2
import Q4.c_2
import Q4.n
import coroutines.internal.G_2
import java.util.concurrent.Executor

/**
 * Resolves the [Executor] qualified by the annotation that [index] selects and wraps it with [G_2.q].
 */
class ExecutorFactory(@JvmField val index: Int) : c_2<Any> {
    /**
     * The container is cast to c5.b_2, so any other container type throws ClassCastException
     * whichever index is set.
     */
    override fun create(container: b_2): Any {
        return when (index) {
            0 -> {
                val qualifier = n(M4.a_2::class.java, Executor::class.java);
                val injectedExecutor = (container as c5.b_2).f(qualifier) as Executor;
                G_2.q(injectedExecutor)
            }

            1 -> {
                val qualifier = n(M4.c_2::class.java, Executor::class.java);
                val injectedExecutor = (container as c5.b_2).f(qualifier) as Executor;
                G_2.q(injectedExecutor)
            }

            2 -> {
                val qualifier = n(M4.b_2::class.java, Executor::class.java);
                val injectedExecutor = (container as c5.b_2).f(qualifier) as Executor;
                G_2.q(injectedExecutor)
            }

            else -> {
                // Every index other than 0, 1 and 2, negatives included, falls through to the d_2
                // qualifier.
                val qualifier = n(d_2::class.java, Executor::class.java);
                val injectedExecutor = (container as c5.b_2).f(qualifier) as Executor;
                G_2.q(injectedExecutor)
            }
        }
    }

    /**
     * Shared instances for indices 0 to 3; index 3 reaches the else branch.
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
