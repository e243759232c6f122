package analytics

import android.content.Context
import storage.StorageProvider
import java.io.File

/** Android settings of an analytics instance: name, context, storage backend and folder. */
open class AndroidConfiguration(
    @JvmField val instanceName: String,
    @JvmField val context: Context,
    @JvmField val storageProvider: StorageProvider,
    private val directory: File,
) {
    fun storageDirectory(): File = directory
}
