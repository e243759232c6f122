// Stand-in for a Play Core internal component (not served), under its R8 name: made from the context and an r4.k.
package r4;

import android.content.Context;

public final class j {
    public final Context a;
    public final k b;

    public j(Context a, k b) {
        this.a = a;
        this.b = b;
    }
}
