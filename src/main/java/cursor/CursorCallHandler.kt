package cursor

import app.util.DispatchHandler
import app.widget.Dispatcher
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The flutter/mousecursor channel's calls; kind 28: "activateSystemCursor" goes to the cursor
 * handler the channel owner ([target]) holds, once one is set.
 */
class CursorCallHandler(val target: DispatchHandler, val kind: Int) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val handler = target.target as Dispatcher? ?: return
        if (call.method == "activateSystemCursor") {
            try {
                handler.activateSystemCursor((call.arguments as Map<*, *>)["kind"] as String?)
                result.success(true)
            } catch (e: Exception) {
                result.error("error", "Error when setting cursors: " + e.message, null)
            }
        }
    }
}
