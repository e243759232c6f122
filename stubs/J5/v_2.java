// Stand-in for the Flutter embedding's MethodChannel (not served) under its R8 name: the stand-in channel, M = setMethodCallHandler.
package J5;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public final class v_2 extends MethodChannel {
    public v_2(BinaryMessenger messenger, String name) {
        super(messenger, name);
    }

    public void M(MethodCallHandler handler) {
        setMethodCallHandler(handler);
    }
}
