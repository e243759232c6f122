package store

/** Fills the query indexes for documents written before the indexes existed, a batch per run. */
class IndexBackfiller(val persistence: SqlStore, private val batch: () -> Int) {
    /** Indexes one batch and returns how many documents were written. */
    fun backfill(): Int = batch()

    companion object {
        /** Delay between runs, in ms (1 minute). */
        const val interval: Long = 60_000L
    }
}
