package connection

import logging.DebugLogger

/** A connection that reconnects once the network comes back; its state says whether it is down. */
open class ConnectionManager(val state: Any = ConnectionState()) {
    val logger = DebugLogger

    open fun reconnect() {
        (state as ConnectionState).networkUnavailable = false
    }
}
