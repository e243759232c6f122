// Stand-in for an internal piece of the Unity Ads SDK (not served here) (com.unity3d.services.banners.BannerView): the runnable body the app's merged
// DispatchRunnable carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.unity3d.services.banners;

public class BannerView {
    public static void a(BannerView view) {
    }
}
