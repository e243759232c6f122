package app.dispatch2

import app.plotline.SdkBridge
import java.io.File

/**
 * Configuration of an identity instance.
 */
data class IdentityConfiguration(
    val instanceName: String,
    val apiKey: String?,
    val experimentApiKey: String? = null,
    val identityStorageProvider: SdkBridge,
    val storageDirectory: File,
    val fileName: String,
    val logger: Logger?,
)
