package app.task

/** A scheduled step of [stream]; kind 1: the idle timeout. */
class StreamTask(val stream: Stream, val kind: Int) : Runnable {
    override fun run() {
        stream.handleIdle()
    }
}
