/*
 * Lets the user review a reward image before sending it, crop it again through uCrop, open the
 * rules screen, and leave with a result. onCreate resolves the view model, starts the state and
 * observe coroutines, wires adapters and click actions, subscribes to the view model's uiEvents,
 * and reads the recipe, image, quest and reward type from the intent. Interstitial ad callbacks
 * drive the exit: a hidden ad, or too many load failures, ends in finishWithResult, which returns
 * RESULT_OK with the recipe, the image and any new reward from cookedResponse.
 */
package com.valnetec.cooking.ui.home.camera

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.Toast
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import base.ActivityResultHandler
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import dispatch.LambdaDispatcher as CallbackAdapter
import com.valnetec.cooking.databinding.ActivityRewardCameraSendBinding
import debug.DebugConfig
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import app.account.LambdaObserver
import app.billing.ViewModelFactoryProvider
import records.BaseRecord
import viewmodel.ViewModelResolver
import app.valbetro.DispatchRunnable
import valbetro.ValbeTroClickAction
import app.valbetro.ValbeTroCropCoroutine
import valbetro.ValbeTroObserveCoroutine
import app.valbetro.ValbeTroSendBindingInflater
import app.valbetro.ValbeTroSendViewModel
import app.valbetro.ValbeTroStateCoroutine
import valbetro.RewardRulesCoroutine
import app.valbetro.setSafeClickListener
import app.valbetro.checkRecipeOwner
import kotlinx.coroutines.launch
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.repo.CookedResponse
import com.valnetec.cooking.ui.home.review.RulesActivity
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class ValbeTroSendActivity : BaseActivity<ActivityRewardCameraSendBinding, ValbeTroSendViewModel>(),
    MaxAdListener {

    var rewardImage: Uri? = null

    /**
     * Registered as a field initializer, so registration happens during construction and before
     * the activity is started, as the Activity Result API requires.
     */
    val resultLauncher3 = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 16)
    )

    var interstitialAd: MaxInterstitialAd? = null
    /**
     * Kept as a Double so it feeds pow and min directly; it counts failed interstitial loads and
     * is never reset in this class.
     */
    var retryCount = 0.0
    /**
     * Passed to finishWithResult by the ad callbacks; while it is null, the reward URL and ID
     * extras are sent as null.
     */
    var cookedResponse: CookedResponse? = null

    var quest: Quest? = null
    var recipeId: String? = null
    var rewardType: String? = null

    var isAdEnabled = true

    /** The ad set-up after a send when ads are off: no ad type is configured (the ad networks are stand-ins). */
    val userLazy: Lazy<Any?> = lazy { ads.AdConfig(null) }

    override val bindingInflater: (LayoutInflater) -> ActivityRewardCameraSendBinding =
        ValbeTroSendBindingInflater

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay",event);
        return super.dispatchTouchEvent(event)
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resolved before anything else, because uiEvents is observed from it later in onCreate.
        viewModel = ViewModelResolver.resolve(
            ValbeTroSendViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.provide(this)
        )

        setLightStatusBars(this)
        analytics.logScreen("rewardsCamera_screen")

        launch(block = ValbeTroStateCoroutine(this))

        val layoutParamsList = EcoIngredientList()
        val layoutParamsList2 = EcoIngredientList()
        val list = ArrayList<Any>()
        layoutParamsList2.addItem(BaseRecord.create(253, true, false), 8)
        val eco = EcoIngredientAdapterFactory(layoutParamsList, layoutParamsList2, 0, list)
        eco.attachTo(binding.valbeTroPreviewRules)

        val layoutParamsList3 = EcoIngredientList()
        val layoutParamsList4 = EcoIngredientList()
        val list2 = ArrayList<Any>()
        layoutParamsList4.addItem(BaseRecord.create(251, false, true), 2)
        val eco2 = EcoIngredientAdapterFactory(layoutParamsList3, layoutParamsList4, 0, list2)
        // A single adapter instance serves both the back view and the resize view.
        eco2.attachTo(binding.valbeTroBack)
        eco2.attachTo(binding.valbeTroResize)

        launch(block = ValbeTroObserveCoroutine(this))
        setSafeClickListener(binding.valbeTroResize, ValbeTroCropCoroutine(this))
        setSafeClickListener(binding.valbeTroPreviewRules, RewardRulesCoroutine(this))
        val callback = CallbackAdapter(this, 12)
        viewModel.uiEvents.observe(this, LambdaObserver(12, callback))

        // Runs only when extras exist; checkRecipeOwner is called after all four fields are
        // stored, and the image is previewed without any transformation.
        intent.extras?.let {
            recipeId = it.getString("extraRecipeId")
            rewardImage = it.getParcelable("extraRewardImage")
            quest = it.getParcelable("extraQuest")
            rewardType = it.getString("extraRewardType")

            checkRecipeOwner()
            Glide.with(binding.valbeTroImage)
                .load(rewardImage)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .clone()
                .into(binding.valbeTroImage)
        }

        binding.valbeTroBack.setOnClickListener(ValbeTroClickAction(this, 0))
        binding.valbeTroPreviewBtn.setOnClickListener(ValbeTroClickAction(this, 1))
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun openRulesScreen(activity: ValbeTroSendActivity) {
            // slide_up is used for both the enter and the exit animation, and the from extra
            // carries the value camera to RulesActivity.
            val options =
                ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_up, R.anim.slide_up)
            val intent = Intent(activity, RulesActivity::class.java).apply {
                putExtra("from", "camera")
            }
            startActivityTracked(activity, intent, options.toBundle())
        }

        // Reports the intent to SafeDK's ad-click detection before starting the activity.
        @JvmStatic
        fun startActivityTracked(context: Context, intent: Intent?, options: Bundle?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V")
            // The log line is written even for a null intent; in that case nothing is started.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.chukong.cocosplay")
            context.startActivity(intent, options)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // uCrop request code 69, error result code 96
        if (resultCode == RESULT_OK && requestCode == 69) {

            // Replaces the current image with the cropped output and reloads the preview; data!!
            // throws if the crop came back without an Intent.
            rewardImage = data!!.getParcelableExtra("com.yalantis.ucrop.OutputUri")
            Glide.with(binding.valbeTroImage)
                .load(rewardImage)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .clone()
                .into(binding.valbeTroImage)
        } else if (resultCode == 96) {
            // Any result code 96 lands here, whatever the request code; the error may be null, and
            // then the toast shows the fixed text.
            val throwable = data!!.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?
            Log.e("ValbeTroSendActivity", "Crop failed", throwable)
            Toast.makeText(this, throwable?.localizedMessage ?: "Crop failed", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        DebugConfig.logger.log()
        // Shows the interstitial as soon as it loads; onAdDisplayFailed reloads it, which brings
        // control back here for another attempt.
        interstitialAd?.showAd(this)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

        // Traced: failures 1, 2 and 3 raise retryCount to 1, 2 and 3 and wait 2, 4 and 8 seconds;
        // at failure 4 retryCount is already 3, so the screen finishes instead of retrying.
        if (retryCount > 2) {
            finishWithResult(cookedResponse, false)
            return
        }
        val delayMilliseconds = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, ++retryCount)).toLong())

        // Handler() binds to the calling thread's looper, and DispatchRunnable with code 0 runs
        // there after the computed delay.
        Handler().postDelayed(
            DispatchRunnable(this, 0),
            delayMilliseconds
        )
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        interstitialAd?.loadAd()
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
        // Closing the ad ends the screen with RESULT_OK and isBackFromAds set to false.
        finishWithResult(cookedResponse, false)
    }

    /**
     * Builds the result from this activity's recipeId and rewardImage plus the reward URL and ID
     * from the given response; the parameter shadows the field of the same name, and setResult
     * runs before finish so the caller receives the data.
     */
    fun finishWithResult(cookedResponse: CookedResponse?, isBackFromAds: Boolean) {
        val data = Intent().apply {
            putExtra("extraRecipeId", recipeId)
            putExtra("extraRewardImage", rewardImage)
            putExtra("extraRewardImageUrl", cookedResponse?.newReward?.url)
            putExtra("extraRewardId", cookedResponse?.newReward?.id)
            putExtra("extraBackFromAds", isBackFromAds)
        }
        setResult(RESULT_OK, data)
        finish()
    }
}
