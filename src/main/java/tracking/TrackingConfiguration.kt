package tracking

/**
 * Where analytics events are uploaded: [serverUrl] when set, else the hosts of [serverZone]
 * (2 = EU); [useBatch] picks the batch endpoint over the http api one.
 */
class TrackingConfiguration(
    var serverUrl: String? = null,
    var serverZone: Int = 1,
    var useBatch: Boolean = false
)
