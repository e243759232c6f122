/*
 * Keeps shared state for sending events: credentials, a buffer of transformed events, an attempt
 * counter, and the status codes treated as success or retry. configure must run before
 * transformedEvents is read.
 */
package app.events

import com.facebook.FacebookSdk as j
import com.facebook.LoggingBehavior as r

object EventTransmitter {
    var credentials: CloudBridgeCredentials? = null

    lateinit var transformedEvents: MutableList<Any>

    var attemptCount = 0

    fun configure(credentialsID: String?, url: String, accessKey: String?) {
        j.isLoggingBehaviorEnabled(r.APP_EVENTS)
        credentials = CloudBridgeCredentials(credentialsID, url, accessKey)
        // Each call to configure replaces the credentials and starts an empty buffer.
        transformedEvents = mutableListOf()
    }

    val successStatusCodes = hashSetOf(200, 202)
    val retryStatusCodes = hashSetOf(503, 504, 429)
}
