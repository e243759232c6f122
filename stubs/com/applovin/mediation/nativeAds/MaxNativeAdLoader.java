// Stand-in for com.applovin:applovin-sdk (AppLovin MAX; not served here): loads native ads for one ad unit. No ad network can be reached, so every load reports no
// fill to the native-ad listener.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxErrorCode;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener nativeAdListener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        nativeAdListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        MaxNativeAdListener target = nativeAdListener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onNativeAdLoadFailed(adUnitId, MaxErrorCode.noFill()));
        }
    }

    /** Releases a loaded ad; none is ever loaded here. */
    public void destroy(MaxAd ad) {
    }

    /** Releases the loader: its listeners are dropped. */
    public void destroy() {
        nativeAdListener = null;
        revenueListener = null;
    }
}
