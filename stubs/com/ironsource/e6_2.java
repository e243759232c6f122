// Stand-in for the ironSource/LevelPlay SDK (com.ironsource.sdk:mediationsdk; not served here): the runnable body the app's merged androidx.room.d_2 carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.ironsource;

public final class e6_2 {
    private e6_2() {}

    public static void c(e6_2 self, uf adsFactory, cd_2 instanceInfo) {
    }
}
