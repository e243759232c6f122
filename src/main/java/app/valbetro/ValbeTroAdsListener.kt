/*
 * Shows native ads for ValbeTroAdsActivity, with each newly loaded ad replacing the previous one
 * in the activity's reward container. Load failures and clicks are ignored.
 */
package app.valbetro

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.valnetec.cooking.ui.home.camera.ValbeTroAdsActivity

class ValbeTroAdsListener(val activity: ValbeTroAdsActivity) :
    MaxNativeAdListener() {
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, nativeAd: MaxAd) {
        // The old ad is destroyed before its reference is overwritten, so the activity keeps only
        // the newest ad.
        activity.nativeAd?.let { activity.nativeAdLoader?.destroy(it) }
        activity.nativeAd = nativeAd
        activity.binding.rewardAdsContainer.removeAllViews()
        activity.binding.rewardAdsContainer.addView(nativeAdView)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onNativeAdClicked(nativeAd: MaxAd) {
    }
}
