package app.dispatch2

/** The identity store's configuration under the name the dispatcher uses. */
typealias IdentityStorageConfig = IdentityConfiguration
