// Stand-in for com.applovin:applovin-sdk (AppLovin MAX; not served here): a full-screen interstitial. No ad network can be reached, so every load reports no fill to
// the listener, and the ad is never ready to show.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxErrorCode;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAdListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onAdLoadFailed(adUnitId, MaxErrorCode.noFill()));
        }
    }

    /** Shows the ad if one is ready; none ever is here. */
    public void showAd(Activity activity) {
    }
}
