package tasks

/** Start-up work queued for target on its own executor; kind is the merged-lambda tag (no work is left for it here). */
class DeferredTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}
