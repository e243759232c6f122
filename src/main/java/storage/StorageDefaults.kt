package storage

/** Defaults of the event storage. */
object StorageDefaults {
    const val label = "amplitude"
}
