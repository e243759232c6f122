// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): a named method channel on a messenger. There is no Dart side and no message codec here, so
// the handler registered with the messenger answers any raw message with an empty reply, which
// Flutter reads as "not implemented"; the method-call handler is kept for the channel's lifetime.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    public final String name;
    public MethodCodec codec;
    private MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this(messenger, name);
        this.codec = codec;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
        messenger.setMessageHandler(name, handler == null ? null : new IncomingMethodCallHandler(handler));
    }

    /** What the channel registers with its messenger: raw messages get an empty reply (no codec here); a call
     *  that the Dart side makes (DartExecutor.handleMethodCallFromDart) reaches the method-call handler. */
    public static final class IncomingMethodCallHandler implements BinaryMessenger.BinaryMessageHandler {
        public final MethodCallHandler handler;

        IncomingMethodCallHandler(MethodCallHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(java.nio.ByteBuffer message, BinaryMessenger.BinaryReply reply) {
            reply.reply(null);
        }
    }

    /** Calls a method on the Dart side. With no Dart side, the reply is empty, which a result
     *  callback hears as notImplemented(), as Flutter reports a method with no handler. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        if (callback != null) callback.notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
