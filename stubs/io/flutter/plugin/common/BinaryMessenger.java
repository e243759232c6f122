// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): the channel for binary messages between the platform and Dart.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    default void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue) {
        setMessageHandler(channel, handler);
    }

    /** No Dart side listens here, so a message is dropped and any callback answered with null. */
    default void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    default void send(String channel, ByteBuffer message, BinaryReply callback) {
        if (callback != null) callback.reply(null);
    }

    default TaskQueue makeBackgroundTaskQueue(TaskQueueOptions options) {
        return new TaskQueue() {};
    }

    interface TaskQueue {}

    class TaskQueueOptions {}

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
