package translate

import com.google.android.gms.common.internal.GmsLogger

/** Loads a translation model: the freshly downloaded file, else the one stored before. */
class TranslateModelLoader(@JvmField val modelFiles: ModelFiles) {
    interface ModelFiles {
        /** The newly downloaded model, or null when it cannot be loaded. */
        fun loadDownloadedModel(): Any?

        fun loadExistingModel(): Boolean
    }

    companion object {
        @JvmField
        val LOGGER = GmsLogger("TranslateModelLoader", "")
    }
}
