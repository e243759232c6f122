package store

/** Rebuilds a user's overlays: the current value of each document the user's queued mutations touch. */
class QueryExecutor(
    val account: SqlStore.DocumentAccount,
    val plan: SqlStore.Plan,
    val index: MutableMap<String, Any?>,
    val meta: String
) {
    fun execute(documents: Map<String, Any?>) {
        for (mutation in plan.mutations()) {
            for (key in mutation.keys()) index[key] = documents[key]
        }
    }
}
