// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads; not served here): a start request of the mediation. Only the SDK creates one.
package com.unity3d.mediation;

public final class LevelPlayInitRequest {
    private LevelPlayInitRequest() {}
}
