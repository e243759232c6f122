// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): the sink of an event channel,
// through which native code streams values to the Dart side (none here).
package io.flutter.plugin.common;

public class EventChannel {
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
