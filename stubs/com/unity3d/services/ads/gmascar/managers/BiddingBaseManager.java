// Stand-in for an internal piece of the Unity Ads SDK (not served here) (com.unity3d.services.ads.gmascar.managers.BiddingBaseManager): the runnable body the app's merged
// DispatchRunnable carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void c(BiddingBaseManager manager) {
    }
}
