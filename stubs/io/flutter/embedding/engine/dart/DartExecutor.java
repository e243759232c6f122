// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): runs a Dart entrypoint and carries the engine's binary messenger. No Dart VM exists here:
// the entrypoint and its arguments are recorded as the one the engine was asked to run, and the
// messenger keeps the handlers registered per channel.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessenger.BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    private DartEntrypoint entrypoint;
    private List<String> entrypointArgs;

    private final BinaryMessenger messenger = (channel, handler) -> {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
    };

    @Override
    public void setMessageHandler(String channel, BinaryMessenger.BinaryMessageHandler handler) {
        messenger.setMessageHandler(channel, handler);
    }

    public BinaryMessenger getBinaryMessenger() {
        return messenger;
    }

    /** A method call from the Dart side on [channel]: handed to the method-call handler registered there;
     *  with none, the caller hears notImplemented(), as Flutter answers a call nobody handles. */
    public void handleMethodCallFromDart(String channel, io.flutter.plugin.common.MethodCall call, io.flutter.plugin.common.MethodChannel.Result result) {
        BinaryMessenger.BinaryMessageHandler h = handlers.get(channel);
        if (h instanceof io.flutter.plugin.common.MethodChannel.IncomingMethodCallHandler) {
            ((io.flutter.plugin.common.MethodChannel.IncomingMethodCallHandler) h).handler.onMethodCall(call, result);
        } else {
            result.notImplemented();
        }
    }

    public void executeDartEntrypoint(DartEntrypoint entrypoint, List<String> args) {
        if (this.entrypoint != null) throw new IllegalStateException("Dart entrypoint already running");
        this.entrypoint = entrypoint;
        this.entrypointArgs = args;
    }

    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String functionName) {
            this.dartEntrypointFunctionName = functionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
