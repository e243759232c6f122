package app.recycle

/** A pooled resource; release returns it to its pool. */
interface Resource {
    fun release()
}
