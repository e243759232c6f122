package app.dispatch2

/** Log sink an identity instance may be given (IdentityConfiguration.logger); the identity store reports load failures to it. */
interface Logger {
    fun error(message: String)
}
