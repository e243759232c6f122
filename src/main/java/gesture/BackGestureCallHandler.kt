package gesture

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** The flutter/backgesture channel's calls from Dart; kind 22: each is acknowledged. */
class BackGestureCallHandler(val kind: Int) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        result.success(null)
    }
}
