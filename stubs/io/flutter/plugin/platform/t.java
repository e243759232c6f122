// Stand-in for an R8-renamed class the app's merged runnable names here (no release has it): the backend's
// online-state tracker. a = state (1 unknown, 2 online, 3 offline), d = the pending "no answer" timer,
// a(String) logs the offline warning once, b(int) sets and reports the state.
package io.flutter.plugin.platform;

import android.util.Log;

public class t {
    public int a = 1;
    public Object d;
    public boolean c;

    public void a(String reason) {
        if (!c) {
            Log.w("OnlineStateTracker", "Could not reach the backend. " + reason);
            c = true;
        }
    }

    public void b(int state) {
        a = state;
    }
}
