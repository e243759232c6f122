package rx

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

/** Queues values; the one caller that enters drains them, leaving once it has taken every value that came. */
abstract class ObservableQueueDrainer {
    @JvmField
    val queue: Queue<Any> = ConcurrentLinkedQueue()

    private val wip = AtomicInteger()

    fun enter(): Boolean = wip.getAndIncrement() == 0

    /** Called by drainLoop with the values it took; what remains is how many arrived meanwhile (0 ends the loop). */
    fun leave(missed: Int): Int = wip.addAndGet(-missed)

    abstract fun drainLoop()
}
