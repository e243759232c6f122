// Stand-in for a Play Core internal context provider (not served), under its R8 name: b = its module, whose c is
// the application context.
package r4;

import android.content.Context;

public final class g_2 implements s4.c_2 {
    public final Module b;

    public g_2(Module b) {
        this.b = b;
    }

    @Override
    public Object zza() {
        return b.c;
    }

    public static final class Module {
        public final Context c;

        public Module(Context c) {
            this.c = c;
        }
    }
}
