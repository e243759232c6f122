package tracking

/** Runs the store's pending data migrations against [persistence]. */
class ErrorTracker(val persistence: Any)
