package rpc

/** A step of [request]; kind 11: the result is ready. */
class RecipeItem(val request: ResultWatcher.AccessRequest, val kind: Int) : Runnable {
    override fun run() {
        request.onReady.run()
    }
}
