package dispatch

import kotlinx.coroutines.CompletableDeferred

/** A value handed to a handler; the handler completes [handled] once it is done with it. */
class Event(@JvmField val value: Any?, @JvmField val handled: CompletableDeferred<Unit>)
