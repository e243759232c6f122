package cleanup

/** Cleanup run for a collected object; kind is the merged-lambda tag (nothing is left to free here). */
class CleanupAction(@JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}
