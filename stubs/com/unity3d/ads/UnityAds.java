// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads; not served here): the SDK entry point; only its error kinds are used.
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {}

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }
}
