package rpc

import status.CallStatus
import java.util.concurrent.Executor

/**
 * Runs a call's steps ([execute]) and holds the call in flight ([dispatcher]) with the task that
 * cancels it on a deadline ([pendingTask]).
 */
class ResultHolder(private val executor: Executor) : Executor {
    /** A call in flight; its [scheduler] is the call's status. */
    class Dispatcher(val scheduler: Any) {
        fun cancel() {
            (scheduler as CallStatus).cancelled = true
        }
    }

    var dispatcher: Dispatcher? = null
    var pendingTask: Any? = null

    override fun execute(command: Runnable) = executor.execute(command)
}
