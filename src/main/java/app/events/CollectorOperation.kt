/*
 * Acts as a two-argument function whose behaviour depends on kind. Kind 0 launches a task built
 * from the element and the target list through the task runner and returns Unit. Any other kind is
 * one step of a fold over the emitting coroutine context. That step counts the elements matching
 * the target collector's context and rejects emissions that come from a different job.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.events

import kotlin.coroutines.CoroutineContext.Element as ContextElement
import kotlinx.coroutines.Job as CoroutineJob
import kotlinx.coroutines.Job.Key as JobKey
import kotlinx.coroutines.flow.internal.SafeCollector as AccountViewModel
import listeners.SearchRequireFragment
import kotlinx.coroutines.internal.ScopeCoroutine as ReloadSuspendAction
import util.TaskLauncher as TaskRunner

internal class CollectorOperation(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any {

    override fun invoke(acc: Any?, element: Any?): Any {
        when (this.kind) {
            0 -> {
                acc as String?
                val value1 = element as Int?
                val value2 = target as List<*>
                TaskRunner.execute(SearchRequireFragment(19, value1, value2))
                return Unit
            }
            else -> {
                val count = (acc as Number).toInt()
                val element = element as ContextElement
                val key = element.key
                val currentContext = target as AccountViewModel<*>
                // This is the collector's own element under the same key, and it is null when the
                // collector's context lacks that key.
                val security = currentContext.collectContext[key]
                return if (key === JobKey) {
                    val security = security as CoroutineJob?
                    var attributes: CoroutineJob? = element as CoroutineJob?
                    // walks up through scope wrappers to the emitting job
                    while (attributes != null) {
                        // The walk stops at the collector's job or at the first job that is not a
                        // scope wrapper. Scope wrappers are skipped by stepping to their parent.
                        if (attributes === security || attributes !is ReloadSuspendAction<*>) break
                        attributes = attributes.parent
                    }
                    // Ending on another job, or on null while the collector has a job, means the
                    // emission came from a different coroutine.
                    if (attributes !== security) {
                        error("Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $attributes, expected child of $security.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions " +
                            "are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder " +
                            "instead of 'flow'")
                    }
                    // The job counts only when the collector has one. For example, when both
                    // contexts hold the same job and dispatcher, the fold yields 2.
                    if (security != null) count + 1 else count
                } else {
                    // Any other element must be the identical instance. One mismatch drops the
                    // total to Int.MIN_VALUE, and later increments still leave it far below any
                    // real count.
                    if (element !== security) Int.MIN_VALUE else count + 1
                }
            }
        }
    }
}
