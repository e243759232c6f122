/*
 * Registers a select onJoin clause on a StatefulJob. The loop rereads the job state until it is no
 * longer IncompleteState or startInternal returns zero or more. A finished job selects Unit at
 * once. Otherwise the select disposes of a SelectJoinOnCompletion handler that invokeOnCompletion
 * installs on the job.
 */
package coroutines.internal

import app.ui.listeners2.AppUtils
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.selects.SelectInstance

// Clauses registration function (job, select, param), referenced by name for stack-traces
internal object RegisterSelectForOnJoinFunction : FunctionReferenceImpl(
    3, StatefulJob::class.java, "registerSelectForOnJoin",
    "registerSelectForOnJoin(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
), (Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, select: Any?, param: Any?): Any? {
        val job = receiver as StatefulJob
        AppUtils.checkArgument(select)
        var started: Boolean
        while (true) {
            val state = job.state
            if (state !is IncompleteState) {
                started = false
                break
            }
            // A negative result sends the loop back to reread the state; zero or more ends the
            // loop with the job still incomplete.
            if (job.startInternal(state) >= 0) {
                started = true
                break
            }
        }
        // A finished job is joined at once.
        if (!started) {
            (select as SelectInstance<*>).selectInRegistrationPhase(Unit)
            return Unit
        }
        (select as SelectInstance<*>).disposeOnCompletion(job.invokeOnCompletion(false, true, SelectJoinOnCompletion()))
        return Unit
    }
}
