package util

import java.util.concurrent.Executors

/** Runs the SDK's background jobs one after another on a single worker thread. */
object TaskLauncher {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun launch(task: Runnable) {
        executor.execute(task)
    }

    @JvmStatic
    fun execute(task: Runnable) = launch(task)
}
