// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): how method calls are encoded
// on a channel. No Dart side exists here, so nothing is encoded.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MethodCodec {
    default MethodCall decodeMethodCall(ByteBuffer methodCall) {
        return null;
    }

    default ByteBuffer encodeErrorEnvelopeWithStacktrace(String errorCode, String errorMessage, Object errorDetails, String errorStacktrace) {
        return null;
    }

    default ByteBuffer encodeSuccessEnvelope(Object result) {
        return null;
    }

    default ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return null;
    }
}
