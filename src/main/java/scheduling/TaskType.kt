package scheduling

/** The kinds of delayed tasks a [TaskScheduler] runs. */
enum class TaskType {
    INDEX_BACKFILL,
    GARBAGE_COLLECTION,
    STREAM_IDLE
}
