package background

/** Runs the index backfill every interval on [scheduler]. */
class BackgroundDispatcher(val backfiller: Any, val scheduler: Any)
