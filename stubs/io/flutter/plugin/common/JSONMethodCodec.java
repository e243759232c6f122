// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): the JSON method codec.
package io.flutter.plugin.common;

public final class JSONMethodCodec implements MethodCodec {
    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();
}
