/*
 * Result step for a select onAwait clause. A CompletedExceptionally result rethrows its cause, and
 * any other result passes through unchanged. The receiver must be a StatefulJob, and param is
 * unused.
 */
package coroutines.internal

import kotlin.jvm.internal.FunctionReferenceImpl

// Clause processing function (job, param, clauseResult) -> Any?
internal object OnAwaitProcessResultFunction : FunctionReferenceImpl(
    3, StatefulJob::class.java, "onAwaitInternalProcessResFunc",
    "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0
), (Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, param: Any?, clauseResult: Any?): Any? {
        receiver as StatefulJob
        if (clauseResult is CompletedExceptionally) throw clauseResult.cause
        return clauseResult
    }
}
