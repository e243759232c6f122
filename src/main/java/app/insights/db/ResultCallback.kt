package app.insights.db

import io.flutter.plugin.common.MethodChannel

/** Answers a platform-view call later; kind 5: a resize, answered with the new size. */
class ResultCallback(val result: MethodChannel.Result, val kind: Int) {
    fun run(size: Any?) {
        result.success(size)
    }
}
