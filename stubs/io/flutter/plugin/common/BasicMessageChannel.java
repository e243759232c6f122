// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): the message channel's handler
// and reply types.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    public final String name;
    public final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.name = name;
        this.codec = codec;
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
