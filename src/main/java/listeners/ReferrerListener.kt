package listeners

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import handlers.ReferrerHandler

/**
 * Reads the install referrer once the client is connected; a referrer naming fb/facebook goes to handler.
 * An unavailable service also ends the lookup; other failures leave it to be tried again. kind is the merged-lambda tag.
 */
class ReferrerListener(
    @JvmField val kind: Int, private val client: InstallReferrerClient, private val handler: ReferrerHandler,
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                val referrer = try {
                    client.installReferrer.installReferrer
                } catch (e: Exception) {
                    runCatching { client.endConnection() }
                    return
                }
                if (referrer != null && (referrer.contains("fb") || referrer.contains("facebook"))) {
                    handler.onReceiveReferrerUrl(referrer)
                }
                handler.onLookupFinished()
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> handler.onLookupFinished()
        }
        try {
            client.endConnection()
        } catch (e: Exception) {
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
