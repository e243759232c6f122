package coroutines.internal

import app.ui.listeners2.AppUtils
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.selects.SelectInstance

// Clauses registration function (job, select, param), referenced by name for stack-traces
internal object OnAwaitRegistrationFunction : FunctionReferenceImpl(
    3, StatefulJob::class.java, "onAwaitInternalRegFunc",
    "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
), (Any?, Any?, Any?) -> Any? {
    /**
     * Rereads the state and retries while startInternal returns a negative value. The loop ends
     * once the job is found finished (its result is selected) or an incomplete state has been started.
     */
    override fun invoke(receiver: Any?, select: Any?, param: Any?): Any? {
        val job = receiver as StatefulJob
        AppUtils.checkArgument(select)
        var state: Any?
        do {
            state = job.state
            if (state !is IncompleteState) {
                // A finished job's result (its unboxed value, or the exception) goes to the select at once.
                (select as SelectInstance<*>).selectInRegistrationPhase(
                    if (state !is CompletedExceptionally) StateBoxing.unboxState(state) else state
                )
                return Unit
            }
        } while (job.startInternal(state) < 0)
        // Reached only when the state was incomplete and startInternal returned zero or more.
        (select as SelectInstance<*>).disposeOnCompletion(job.invokeOnCompletion(false, true, AwaitSelectHandler(job)))
        return Unit
    }
}
