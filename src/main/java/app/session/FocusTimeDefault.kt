/*
 * Default supplier returning the current wall-clock milliseconds, read anew on each call.
 */
package app.session

internal object FocusTimeDefault : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis();
    }
}
