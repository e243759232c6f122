// Stand-in for com.applovin:applovin-sdk (AppLovin MAX; not served here): a native ad's assets.
// No native ad is ever loaded here.
package com.applovin.mediation.nativeAds;

public abstract class MaxNativeAd {
}
