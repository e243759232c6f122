/*
 * Pairs a Mutex with an optional, replaceable Subscriber, null by default.
 */
package dependencies

import kotlinx.coroutines.sync.Mutex
import sessions.Subscriber

internal data class Dependency(
    val mutex: Mutex,
    var subscriber: Subscriber? = null
)
