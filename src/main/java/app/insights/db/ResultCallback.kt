package app.insights.db

import io.flutter.plugin.common.MethodChannel

/**
 * The renamer gave two classes this name: the Plotline campaign fetch's callback (FetchCampaignsTask hands it the
 * matching campaigns; MultiCallback implements it) and the Flutter platform-view resize answer, which
 * app.util.DispatchHandler builds as `ResultCallback(result, 5)` through the companion.
 */
interface ResultCallback {
    fun sendBatch(campaigns: List<*>, extra: List<*>)

    companion object {
        operator fun invoke(result: MethodChannel.Result, kind: Int): ResultCallback = ResizeAnswer(result)
    }

    /** Kind 5: answers a platform-view resize later, with the new size. */
    class ResizeAnswer(val result: MethodChannel.Result) : ResultCallback {
        override fun sendBatch(campaigns: List<*>, extra: List<*>) {}

        fun run(size: Any?) = result.success(size)
    }
}
