package contacts

/** When the pending entries were last looked at, in ms. */
var lastRefresh: Long = 0L
    private set

fun ContactObserver.refresh() {
    lastRefresh = System.currentTimeMillis()
}
