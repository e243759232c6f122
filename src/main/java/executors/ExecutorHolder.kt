package executors

import java.util.concurrent.ExecutorService

/** The worker executor settings are loaded on. */
class ExecutorHolder(val worker: Worker) {
    class Worker(val executor: ExecutorService)
}
