package analytics

/** An analytics instance: its configuration and logger. */
interface AnalyticsClient {
    val configuration: Any
    val logger: Any?
}
