package app.index

/** Told each index of a sequence in turn. */
interface IndexCallback {
    fun onIndex(seq: Sink, index: Int)
}
