/*
 * Default supplier that always returns false; SessionModel passes it for isValid.
 */
package app.session

internal object FalseDefault : () -> Boolean {
    override fun invoke(): Boolean {
        return false;
    }
}
