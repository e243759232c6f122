// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): the message channel's handler
// and reply types.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    public final String name;
    public final MessageCodec<T> codec;
    public final BinaryMessenger messenger;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Sends message on this channel; callback (if any) gets the decoded answer. */
    public void send(T message, Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
