// Stand-in for an R8-named internal of a shrunk library (not identifiable here, not served): the fallback codec for a value kind (type = R8-merged variant).
package Vb;

import serialization.h_2;
import vd.l0_2;

public final class d_2 implements l0_2 {
    public final int type;
    public final h_2 kind;

    public d_2(int type, h_2 kind) {
        this.type = type;
        this.kind = kind;
    }
}
