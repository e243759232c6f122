package tracer

/** Runs queued tasks in order while no [latest] result holds them back. */
class RbTracer {
    class PollingTask(val action: Runnable)

    val tasks: MutableList<PollingTask> = ArrayList()
    var latest: Any? = null
}
