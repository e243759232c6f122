package modelstore

import android.content.Context
import mlcore.CoreContext
import mlcore.ModelSettings
import runtime.SharedComponents

/** Downloads and tracks remote models. */
class RemoteModelManager(
    @JvmField val coreContext: CoreContext,
    @JvmField val context: Context,
    @JvmField val validator: ModelValidator,
    @JvmField val infoProvider: ModelInfoProvider,
    @JvmField val components: SharedComponents,
    @JvmField val settings: ModelSettings,
)
