// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads; not served here): told when the SDK has started.
package com.unity3d.ironsourceads;

public interface InitListener {
}
