// Stand-in for the ironSource/LevelPlay SDK (com.ironsource.sdk:mediationsdk; not served here): the runnable body the app's merged androidx.room.d_2 carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.ironsource;

public final class kh {
    private kh() {}

    public static void k(kh self, String destination, android.app.Activity activity) {
    }

    public static void f(com.ironsource.mediationsdk.logger.IronSourceError error, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo, kh self) {
    }
}
