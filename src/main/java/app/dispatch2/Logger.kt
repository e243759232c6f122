package app.dispatch2

/** Log sink an identity instance may be given (IdentityConfiguration.logger); nothing calls into it here. */
interface Logger
