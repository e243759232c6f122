/*
 * Builds four shared codecs once, at class initialisation, choosing their implementation from the
 * static flag l.a.
 */
package serialization;

import serialization.g_2;
import serialization.h_2;

import u4.z_2;

import vd.l;
import vd.l0_2;

public abstract class BuiltinSerializers {
    public static final l0_2 primaryCodec;
    public static final z_2 primaryWireCodec;
    public static final l0_2 secondaryCodec;
    public static final z_2 secondaryWireCodec;

    static {
        h_2 kind = h_2.g;
        // When l.a is true every codec is a z_2; otherwise the first two become Vb.d_2 and the
        // wire codecs get z_2 with the other integer argument.
        boolean useNative = l.a;
        primaryCodec = useNative ? new z_2(kind) : new Vb.d_2(1, kind);
        h_2 kind2 = h_2.h;
        secondaryCodec = useNative ? new z_2(kind2) : new Vb.d_2(1, kind2);
        g_2 wireKind = g_2.g;
        primaryWireCodec = useNative ? new z_2(wireKind, 11) : new z_2(wireKind, 12);
        g_2 wireKind2 = g_2.h;
        secondaryWireCodec = useNative ? new z_2(wireKind2, 11) : new z_2(wireKind2, 12);
    }
}
