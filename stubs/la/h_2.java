// Stand-in for the Flutter engine's process-text channel handler (not served), R8-merged (target, kind): no
// process-text handler is installed here, so every call is answered as not implemented.
package la;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class h_2 implements MethodChannel.MethodCallHandler {
    public final Object target;
    public final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}
