package app.dispatch2

/**
 * User and device identifiers.
 */
data class Identity(
    val userId: String?,
    val deviceId: String?,
)
