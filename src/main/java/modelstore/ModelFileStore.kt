package modelstore

import android.content.Context
import runtime.SharedComponents
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Files of the downloaded models; its work runs on its own single-thread executor. */
class ModelFileStore(@JvmField val context: Context, @JvmField val components: SharedComponents) {
    @JvmField val executor: Executor = Executors.newSingleThreadExecutor()
}
