// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads; not served here): told when the mediation has started.
package com.unity3d.mediation;

public interface LevelPlayInitListener {
}
