package app.session

internal object StartTimeDefault : () -> Long {
    /**
     * The default start session time in milliseconds.
     */
    override fun invoke(): Long {
        // Not cached, so two calls can return different timestamps.
        return System.currentTimeMillis();
    }
}
