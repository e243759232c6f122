package rx

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

/** Queues values; the one caller that enters drains them. */
abstract class ObservableQueueDrainer {
    @JvmField
    val queue: Queue<Any> = ConcurrentLinkedQueue()

    private val wip = AtomicInteger()

    fun enter(): Boolean = wip.getAndIncrement() == 0

    abstract fun drainLoop()
}
