// Stand-in for the ironSource/LevelPlay SDK (com.ironsource.sdk:mediationsdk; not served here): the assets of a native ad.
package com.ironsource.mediationsdk.ads.nativead;

public abstract class AdapterNativeAdData {
}
