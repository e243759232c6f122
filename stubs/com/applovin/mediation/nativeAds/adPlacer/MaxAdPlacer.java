// Stand-in for an internal piece of the AppLovin MAX SDK (not served here) (com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer): the runnable body the app's merged
// DispatchRunnable carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void c(MaxAdPlacer placer) {
    }

    public static void b(MaxAdPlacer placer, int position, java.util.Collection<?> items) {
    }
}
