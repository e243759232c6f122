/*
 * Holds the dataset ID, endpoint URL and access key for a cloud bridge.
 */
package app.events

data class CloudBridgeCredentials(
    val datasetID: String?,
    val cloudBridgeURL: String,
    val accessKey: String?
)
