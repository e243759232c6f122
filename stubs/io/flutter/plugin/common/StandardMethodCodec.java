// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): the standard method codec.
package io.flutter.plugin.common;

public final class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();
}
