package app.task

enum class StreamState { Initial, Starting, Open, Error, Backoff }
