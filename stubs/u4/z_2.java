// Stand-in for an R8-named internal of a shrunk library (not identifiable here, not served): the platform codec for a value kind, or a wire codec for a wire kind and version.
package u4;

import serialization.g_2;
import serialization.h_2;
import vd.l0_2;

public final class z_2 implements l0_2 {
    public final Object kind;
    public final int version;

    public z_2(h_2 kind) {
        this.kind = kind;
        this.version = 0;
    }

    public z_2(g_2 kind, int version) {
        this.kind = kind;
        this.version = version;
    }
}
