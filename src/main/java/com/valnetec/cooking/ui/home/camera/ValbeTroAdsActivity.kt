/*
 * Shows a reward screen that loads an AppLovin MAX native ad into the native_ad layout, previews
 * the reward image passed in the launching intent, and runs a countdown. onCreate does all set-up
 * in a fixed order: view model, screen analytics, an adapter on the back view, the native ad
 * loader with its revenue and ad listeners, the image preview, the countdown, then click handlers
 * for back and the get-coins button. The countdown is cancelled in onStop and the ad objects are
 * released in onDestroy.
 */
package com.valnetec.cooking.ui.home.camera

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import com.valnetec.cooking.databinding.ActivityRewardCameraAdsBinding
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import app.billing.ViewModelFactoryProvider
import records.BaseRecord
import viewmodel.ViewModelResolver
import valbetro.BackButtonCoroutine
import app.valbetro.ValbeTroAdsInflater
import app.valbetro.ValbeTroAdsListener
import app.valbetro.ValbeTroSendViewModel
import app.valbetro.RewardCountdownTimer
import app.valbetro.rewardClaimAction
import app.valbetro.setSafeClickListener
import app.util2.dpToPx
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.valnetec.cooking.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class ValbeTroAdsActivity : BaseActivity<ActivityRewardCameraAdsBinding, ValbeTroSendViewModel>(), MaxAdRevenueListener {

    var rewardImage: Uri? = null

    var nativeAdLoader: MaxNativeAdLoader? = null
    var nativeAd: MaxAd?= null
    val timeoutMillis = 8000L
    /**
     * lateinit: assigned and started near the end of onCreate, the only method in this class that
     * starts it, and cancelled in onStop.
     */
    lateinit var timer: RewardCountdownTimer

    override val bindingInflater: (LayoutInflater) -> ActivityRewardCameraAdsBinding =
        ValbeTroAdsInflater

    /**
     * The activity is registered as the loader's revenue listener, but this body is empty, so
     * revenue events arrive and are ignored.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolved through the app's factory before any other set-up; it is the same view model
        // class the send screen uses.
        viewModel = ViewModelResolver.resolve(
            ValbeTroSendViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.provide(this)
        )

        setLightStatusBars(this)
        analytics.logScreen("rewardsCameraAds_screen")

        val layoutParamsList = EcoIngredientList()
        val layoutParamsList2 = EcoIngredientList()
        val list = ArrayList<Any>()
        layoutParamsList2.addItem(BaseRecord.create(251, false, true), 2)
        val eco = EcoIngredientAdapterFactory(layoutParamsList, layoutParamsList2, 0, list)
        eco.attachTo(binding.rewardAdsBack)

        // Bound to this activity as context and kept in a field so that onDestroy can release it.
        nativeAdLoader = MaxNativeAdLoader("YOUR_AD_UNIT_ID", this)
        nativeAdLoader?.setRevenueListener(this)
        val listener = ValbeTroAdsListener(this)
        nativeAdLoader?.setNativeAdListener(listener)
        nativeAdLoader?.let {
            // Maps the native_ad layout's headline, body, icon, media and call-to-action views
            // onto ad fields; loadAd renders into a MaxNativeAdView built from this binder.
            val binder = MaxNativeAdViewBinder.Builder(R.layout.native_ad)
                .setTitleTextViewId(R.id.ad_headline)
                .setBodyTextViewId(R.id.ad_body)
                .setIconImageViewId(R.id.ad_app_icon)
                .setMediaContentViewGroupId(R.id.ad_media)
                .setCallToActionButtonId(R.id.ad_call_to_action)
                .build()
            it.loadAd(MaxNativeAdView(binder, this))
        }

        // Runs only when the launching intent has extras; without them rewardImage stays null and
        // no image request is made.
        intent.extras?.let {
            rewardImage = it.getParcelable("extraRewardImage")
            // Centre-crops first and then rounds the corners by 12 run through dpToPx and
            // truncated to Int; RESOURCE caches only the transformed result on disk.
            Glide.with(binding.rewardAdsFooterRecipe)
                .load(rewardImage)
                .apply(
                    RequestOptions().transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(12.dpToPx().toInt())
                        )
                    )
                )
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .clone()
                .into(binding.rewardAdsFooterRecipe)
        }
        timer = RewardCountdownTimer(this, timeoutMillis)
        timer.start()
        setSafeClickListener(binding.rewardAdsBack, BackButtonCoroutine(this))

        setSafeClickListener(binding.rewardAdsFooterGetCoinsBg, rewardClaimAction())
    }

    override fun onStop() {
        super.onStop()
        timer.cancel()
    }

    override fun onDestroy() {
        // Releases the loaded ad before the loader itself; if nativeAd was never set, only the
        // loader is destroyed, and if both are null nothing happens.
        nativeAd?.let { nativeAdLoader?.destroy(it) }
        nativeAdLoader?.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val data = Intent()
        setResult(RESULT_CANCELED, data)
    }

    /**
     * Each touch is reported to DetectTouchUtils first, while the return value still comes from
     * normal dispatch, so touch handling itself is unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay",event);
        return super.dispatchTouchEvent(event)
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
