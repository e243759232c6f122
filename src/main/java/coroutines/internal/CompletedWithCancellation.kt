/*
 * Data holder pairing a result with a required cancellation callback.
 */
package coroutines.internal

internal data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit,
)
