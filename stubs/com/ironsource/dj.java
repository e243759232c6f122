// Stand-in for the ironSource/LevelPlay SDK (com.ironsource.sdk:mediationsdk; not served here): the runnable body the app's merged androidx.room.d_2 carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.ironsource;

public final class dj {
    private dj() {}

    public static void P(dj self, com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData data, com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder binder) {
    }
}
