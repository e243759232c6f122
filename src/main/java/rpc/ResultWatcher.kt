package rpc

/** Watches the result of [request]. */
class ResultWatcher(val request: AccessRequest) {
    /** A request whose steps run on [executor]; [onReady] runs once its result is available. */
    class AccessRequest(val executor: Any, val onReady: Runnable)
}
