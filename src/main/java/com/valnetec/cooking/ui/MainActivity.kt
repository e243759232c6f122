/*
 * Acts as the entry screen. It installs the splash screen, resolves the view model, starts Tenjin
 * and GameAnalytics, and stores deep-link data in the shared AccountRepository. On each resume it
 * asks Play for update info, then either runs startUpdateFlow or forwards to LoadingActivity and
 * finishes. The update flow reports back through onActivityResult under UPDATE_REQUEST_CODE.
 */
package com.valnetec.cooking.ui

import app.core.AccountRepository

import main.MainBindingInflater
import main.NotificationClickListener

import app.recipe.ui.BaseActivity
import app.recipe.ui.RecipeDetailViewModel

import app.billing.ViewModelFactoryProvider

import viewmodel.ViewModelResolver

import app.push.ServiceLocator

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import debug.DebugConfig

import com.gameanalytics.sdk.GameAnalytics
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.tenjin.android.TenjinSDK

import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

import java.util.Objects

import com.google.android.play.core.appupdate.AppUpdateManager as UpdateManager
import update.UpdateManagerHolder

import shared.UpdateContext

import provider.UpdateSource

import component.UpdateComponent

class MainActivity : BaseActivity() {

    val callback = MainBindingInflater
    /**
     * Resolved from Koin on first access, with synchronized lazy initialization. Only a VIEW deep
     * link in onCreate touches it.
     */
    private val state: AccountRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AccountRepository>()
    }

    companion object {
        const val UPDATE_REQUEST_CODE = 0
    }
    /**
     * Reports each touch to SafeDK's touch detection before normal dispatch, leaving the returned
     * value unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // notify touch
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun bindingInflater() = callback

    lateinit var updateManager: UpdateManager

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK goes on to the loading screen, and a cancel re-checks availability, which can
        // prompt again. Any other result code retries the flow.
        if (requestCode == UPDATE_REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> {
                    startActivity(LoadingActivity.getStartIntent(this))
                    finish()
                }
                RESULT_CANCELED -> {
                    checkForUpdate()
                }
                else -> {
                    startUpdateFlow()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        viewModel = ViewModelResolver.resolve(
            RecipeDetailViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.getScope(this)
        ) as RecipeDetailViewModel

        // The store type is set before optIn and connect, so the session is attributed to Google
        // Play.
        TenjinSDK.getInstance(
            this,
            "YOUR_TENJIN_API_KEY"
        ).let {
            it.setAppStore(TenjinSDK.AppStoreType.googleplay)
            it.optIn()
            it.connect()
        }

        // Prepare the GameAnalytics SDK
        GameAnalytics.initialize(this, "YOUR_GAMEANALYTICS_GAME_KEY", "YOUR_GAMEANALYTICS_SECRET_KEY")
        GameAnalytics.configureAutoDetectAppVersion(true)

        val blockingClickListener = NotificationClickListener(this)
        ServiceLocator.serviceProvider.notifications.addClickListener(blockingClickListener)
        val intent = getIntent()
        val action = intent.getAction()
        val data = intent.getData()

        if (intent.hasExtra("daily_notif")) {
            analytics.logEvent("click_daily_notif")
        }

        // Only a VIEW intent carrying a URI counts as a deep link. For example, path
        // /recipe/notificationcenter yields segments [recipe, notificationcenter] and sets
        // isLoggedIn.
        if (Intent.ACTION_VIEW == action && data != null) {
            val recipe = data.pathSegments
            if(recipe != null) {
                DebugConfig.logger.debug(recipe.toString())
                DebugConfig.logger.debug(Objects.toString(data.queryParameterNames))
                // The contains checks compare whole path segments, not substrings, so a segment
                // must match exactly to set a flag.
                state.recipes = recipe
                state.avatarUri = data
                if (recipe.contains("myebons")) state.isSigningOut = true
                if (recipe.contains("notificationcenter")) state.isLoggedIn = true
            }
        }

        // Lazily create the shared update component once per process
        val component = synchronized(UpdateManagerHolder::class.java) {
            // The check and creation run under the holder's class lock, so concurrent callers
            // build a single UpdateComponent. Later onCreate calls reuse it.
            if (UpdateManagerHolder.instance == null) {
                // Uses the application context when it is non-null and otherwise falls back to
                // this activity.
                UpdateManagerHolder.instance = UpdateComponent(UpdateContext(applicationContext ?: this, 4))
            }
            UpdateManagerHolder.instance!!
        }
        // Both casts are unchecked, so a provider that is not an UpdateSource, or that yields
        // another type, throws ClassCastException here.
        updateManager = (component.provider as UpdateSource).provide() as UpdateManager
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the update screen, so availability is
        // checked again after each pause.
        checkForUpdate()
    }
    private fun checkForUpdate() {
        val appUpdateInfoTask = updateManager.appUpdateInfo

        // If the update info cannot be fetched, startup continues to the loading screen instead of
        // stopping here.
        appUpdateInfoTask.addOnFailureListener {
            // Failed to receive the update info
            startActivity(LoadingActivity.getStartIntent(this))
            finish()
        }

        // Any availability other than UPDATE_AVAILABLE goes straight to the loading screen.
        appUpdateInfoTask.addOnSuccessListener { result ->
            // Check if an update is available
            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Start the update flow
                startUpdateFlow()
            } else {
                // Up to date: on to the loading screen, which opens home or the welcome screen.
                startActivity(LoadingActivity.getStartIntent(this))
                finish()
            }
        }
    }

    fun startUpdateFlow() {
        launch {
            // Fetches fresh update info rather than reusing the earlier result. For example, with
            // installed code 100, available 111 gives IMMEDIATE, while available 110 with a
            // priority other than 5 gives FLEXIBLE.
            updateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if(appUpdateInfo.updatePriority() == 5 || appUpdateInfo.availableVersionCode() > appUpdateInfo.installedVersionCode() + 10){
                    updateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this@MainActivity,
                        UPDATE_REQUEST_CODE
                    )
                }else{
                    updateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        this@MainActivity,
                        UPDATE_REQUEST_CODE
                    )
                }


            }
        }
    }
}
