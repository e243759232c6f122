package callbacks

/** Gives its value when asked, possibly suspending. */
interface ResultCallback {
    suspend fun provideValue()
}
