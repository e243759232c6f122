package app.insights.db

import requests.Preferences
import java.util.concurrent.Executors
import java.util.function.Supplier

/** Sends queued requests one after another on a background thread. */
object ResultKt {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun enqueue(request: Preferences) {
        executor.execute {
            (request.once as? Supplier<*>)?.get()
        }
    }
}
