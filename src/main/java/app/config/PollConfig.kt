package app.config

/** Polling settings: the wait before each poll. */
class PollConfig(val intervalMillis: Long)
