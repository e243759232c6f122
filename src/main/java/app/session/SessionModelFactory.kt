/*
 * Builds a new SessionModel on each invocation; SessionModelStore passes it to q_2.
 */
package app.session

internal object SessionModelFactory : () -> SessionModel {
    override fun invoke(): SessionModel {
        return SessionModel()
    }
}
