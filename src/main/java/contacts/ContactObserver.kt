package contacts

object ContactObserver {
    /** When the pending entries were last looked at, in ms. */
    @JvmStatic
    var lastRefresh: Long = 0L
        private set

    @JvmStatic
    fun refresh() {
        lastRefresh = System.currentTimeMillis()
    }
}
