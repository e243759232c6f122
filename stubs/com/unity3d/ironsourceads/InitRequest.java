// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads; not served here): a start request of the SDK. Only the SDK creates one.
package com.unity3d.ironsourceads;

public final class InitRequest {
    private InitRequest() {}
}
