package time

/** Current time source of the crash reporter's settings (Crashlytics' CurrentTimeProvider). */
interface Clock {
    fun getCurrentTimeMillis(): Long
}
