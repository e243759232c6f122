/*
 * Default supplier that always returns 0L; SessionModel passes it for activeDuration.
 */
package app.session

internal object ZeroLongDefault : () -> Long {
    override fun invoke(): Long {
        return 0L;
    }
}
