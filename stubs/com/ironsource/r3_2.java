// Stand-in for the ironSource/LevelPlay SDK (com.ironsource.sdk:mediationsdk; not served here): the runnable body the app's merged androidx.room.d_2 carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.ironsource;

public final class r3_2 {
    private r3_2() {}

    /** A callback of a request made through the SDK. */
    public interface d_2 {
    }

    public static final class c {
        private c() {}

        public static void c(r3_2 self, String message, d_2 callback) {
        }
    }
}
