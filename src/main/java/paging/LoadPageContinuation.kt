package paging

/** Resumed with the page loaded at index and how it ended. */
interface LoadPageContinuation {
    fun resume(index: Int, status: Status2, page: Page)
}
