// Stand-in for com.applovin:applovin-sdk (AppLovin MAX; not served here): the view a native ad is rendered into, inflated from the binder's layout.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    /** The click handler the view installs for an ad's clickable views (this build's name); no
     *  native ad is ever loaded here, so it is never reached with one. */
    public static void b(MaxNativeAd ad, View view) {
    }

    /** A runnable body of the view (this build's name); never reached without a loaded ad. */
    public static void c(MaxNativeAdView view) {
    }
}
