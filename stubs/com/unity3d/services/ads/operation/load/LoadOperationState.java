// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads; not served here): the runnable body the app's merged androidx.room.d_2 carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.unity3d.services.ads.operation.load;

public final class LoadOperationState {
    private LoadOperationState() {}

    public static void b(LoadOperationState self, com.unity3d.ads.UnityAds.UnityAdsLoadError error, String placementId) {
    }
}
