package connection

/** Whether the network is known to be unavailable. */
class ConnectionState {
    @Volatile
    var networkUnavailable = false
}
