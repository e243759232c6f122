/*
 * Builds one result from the nodes passed to b and c, keeping it in the shared state object and
 * reading it back through i. Kinds 0 and 1 hold their result in an ObjectRef; other kinds hold a
 * flag in a one-element BooleanArray. For every kind, c returns true only while no result has been
 * recorded, and false from then on.
 */
package app.mapping

import T1.d_2
import ac.m
import ac.r
import app.bridge2.l
import metadata.filter.c_2
import metadata.filter.e_2
import java.io.Serializable
import kotlin.jvm.internal.Ref.ObjectRef

// kind 0: finds the first node matching the predicate,
// kind 1: classifies a class member signature,
// other: stops once the predicate has matched.
class FilteringVisitor(
    val target: Any?,
    val state: Serializable,
    val kind: Int,
) : l() {
    /**
     * Sets up kind 0, where target is the predicate and state the ObjectRef that receives the
     * first match.
     */
    constructor(target: Function1<*, *>, state: ObjectRef<*>) : this(target, state, 0)

    override fun b(node: Any?) {
        when (kind) {
            0 -> {
                node as c_2
                val result = state as ObjectRef<Any?>
                // Once a node is held, later nodes are not tested, so the first accepted node
                // wins.
                if (result.element == null) {
                    if ((target as (Any?) -> Boolean)(node)) {
                        result.element = (node)
                    }
                }
            }
        }
    }

    override fun c(node: Any?) = when (kind) {
        0 -> {
            node as c_2
            (state as ObjectRef<*>).element == null
        }
        1 -> {
            val signature = d_2.w(node as e_2, target as String)
            val result = state as ObjectRef<Any?>
            // Sets are checked in the order b, d, c, a, so a signature found in several sets takes
            // the value of the first set that contains it.
            when {
                r.b.contains(signature) -> result.element = (m.HIDDEN)
                r.d.contains(signature) -> result.element = (m.VISIBLE)
                r.c.contains(signature) -> result.element = (m.DEPRECATED_LIST_METHODS)
                r.a.contains(signature) -> result.element = (m.DROP)
            }
            result.element == null
        }
        else -> {
            val matches = (target as (Any?) -> Boolean)(node)
            val found = state as BooleanArray
            // The flag is never cleared, so after one match c keeps returning false.
            if (matches) found[0] = true
            !found[0]
        }
    }

    /**
     * Kind 1 falls back to NOT_CONSIDERED when no set contained the signature.
     */
    override fun i(): Any? = when (kind) {
        0 -> (state as ObjectRef<*>).element as c_2?
        1 -> (state as ObjectRef<*>).element as m? ?: m.NOT_CONSIDERED
        else -> (state as BooleanArray)[0]
    }
}
