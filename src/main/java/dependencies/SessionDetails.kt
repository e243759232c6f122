/*
 * Immutable holder for one session ID; equality compares that string.
 */
package dependencies

internal data class SessionDetails(
    val sessionId: String
)
