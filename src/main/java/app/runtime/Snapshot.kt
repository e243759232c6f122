package app.runtime

import android.util.SparseBooleanArray

/** An immutable set of int flags (event flags of a listener set). */
class Snapshot(private val flags: SparseBooleanArray) {
    fun contains(flag: Int): Boolean = flags.get(flag)

    fun size(): Int = flags.size()

    fun get(index: Int): Int = flags.keyAt(index)
}
