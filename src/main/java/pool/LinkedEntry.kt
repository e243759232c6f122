package pool

/** A node of a grouped LRU map: the values stored under [key], linked in use order. */
class LinkedEntry(val key: Any?) {
    var next: LinkedEntry = this
    var prev: LinkedEntry = this
    var values: ArrayList<Any?>? = null
}
