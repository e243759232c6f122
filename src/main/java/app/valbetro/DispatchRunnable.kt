/*
 * Wraps one of many small actions in a Runnable so it can be posted to a thread or executor. The
 * constructor fixes a target object and an integer type, and run() casts the target to the class
 * that type expects, then performs that action. Types 0 to 8 act on app classes: they load an ad,
 * reset SDK state and flush events, enable a back-press callback, attach an activity, notify a
 * flow listener, select a tab from a deep link, show content views and count down a gate. The
 * remaining types forward to methods of bundled ad and analytics libraries. A target that does not
 * match its type fails with ClassCastException only when run() executes, not at construction.
 */
package app.valbetro

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import campaigns.FlowData
import app.flow2.ActivityLifecycleTracker
import app.flow2.BackPressCallback
import app.flow2.FlowDialogs
import app.flow2.SdkState
import app.task.FlushTask
import app.util2.setVisible
import analytics.event.EventBatchConfig
import app.concurrent.CountdownGate
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.valnetec.cooking.databinding.ActivityRecipePagerSlideBinding
import com.valnetec.cooking.databinding.ActivitySearchBinding
import com.valnetec.cooking.ui.home.camera.ValbeTroSendActivity
import com.valnetec.cooking.ui.home.inspiration.PlaylistListFragment
import com.valnetec.cooking.ui.home.inspiration.RecipePagerSlideActivity
import com.valnetec.cooking.ui.home.inspiration.SearchActivity
import com.ironsource.environment.thread.IronSourceThreadManager
import com.tenjin.android.store.TenjinDatasource
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.BaseAd
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

// Runs the action selected by [type] on [target].
class DispatchRunnable(val target: Any, val type: Int) : Runnable {
    /**
     * Only some branches catch exceptions. In the others, including every library forwarder except
     * type 15, an exception leaves run() and reaches the thread or executor that ran it.
     */
    override fun run() {
        when (type) {
            0 -> {
                val ad = (target as ValbeTroSendActivity).interstitialAd
                // When interstitialAd is null this branch does nothing.
                if (ad != null) {
                    ad.loadAd()
                }
            }
            1 -> {
                val tracker = target as ActivityLifecycleTracker
                try {
                    // Marks the tracker as started and resets the SDK's retry count to 0 before
                    // any flush is queued.
                    tracker.firstStart = true
                    SdkState.getInstance().retryCount = 0
                    // A flush is queued only when the SDK holds an event queue. FlushTask runs on
                    // the batch's own executor, so this thread does not wait for it.
                    if (SdkState.getInstance().eventQueue != null) {
                        val batch: EventBatchConfig = SdkState.getInstance().eventQueue
                        try {
                            (batch.executor as ExecutorService).execute(FlushTask(batch, 0))
                        } catch (e: Exception) {
                            // A failed or rejected submission is printed here. The outer catch
                            // silently drops anything thrown earlier, such as by
                            // SdkState.getInstance().
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    // failures here are ignored
                }
            }
            2 -> {
                val callback: OnBackPressedCallback = target as BackPressCallback
                try {
                    // Enabling the callback makes it receive back presses again. Failures are
                    // printed and otherwise ignored.
                    callback.isEnabled = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                val activity = target as Activity
                try {
                    SdkState.getInstance().activityTracker.attachActivity(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // With no listener registered the event is dropped. Otherwise the flow data's key is
            // dispatched with both flags true.
            4 -> if (FlowDialogs.getInstance().listener != null) {
                FlowDialogs.getInstance().listener.dispatch((target as FlowData).key, true, true)
            }
            5 -> {
                val fragment = target as PlaylistListFragment
                val deepLink = fragment.args.avatarUri
                if (deepLink != null) {
                    // A missing or non-numeric inspirationTabIndex is ignored and no tab is
                    // selected.
                    val queryParameter = deepLink.getQueryParameter("inspirationTabIndex")
                    val tabIndex = queryParameter?.toIntOrNull()
                    if (tabIndex != null) {
                        // For example, a deep link ending in ?inspirationTabIndex=2 selects tab 2,
                        // passing false as the second argument.
                        fragment.selectTab(tabIndex, false)
                    }
                }
            }
            6 -> {
                val recipePagerContent =
                    ((target as RecipePagerSlideActivity).binding as ActivityRecipePagerSlideBinding).recipePagerContent
                // Shows the pager content view taken from the activity's binding, using the
                // setVisible extension. Type 7 does the same for the search content.
                recipePagerContent.setVisible()
            }
            7 -> {
                val searchContent = ((target as SearchActivity).binding as ActivitySearchBinding).searchContent
                searchContent.setVisible()
            }
            8 -> {
                val gate = target as CountdownGate
                // Within this code, remaining, isClosed and error are read and written only under
                // gate.lock, so concurrent runs count down one at a time.
                synchronized(gate.lock) {
                    // A closed gate ignores further runs, and its count stays unchanged.
                    if (!gate.isClosed) {
                        // Each run consumes one count. With remaining 1 it drops to 0 and the gate
                        // completes. With remaining 0 it drops to -1, and an IllegalStateException
                        // is stored as the gate's error instead.
                        gate.remaining -= 1L
                        val left = gate.remaining
                        if (left <= 0L) {
                            if (left < 0L) {
                                val error = IllegalStateException()
                                // The lock is already held, so this nested synchronized re-enters
                                // the same monitor without blocking.
                                synchronized(gate.lock) {
                                    gate.error = error
                                }
                            } else {
                                gate.complete()
                            }
                        }
                    }
                }
            }
            // From here on, each branch casts the target and forwards it to a library method. The
            // cast must match the type number, or ClassCastException is thrown.
            9 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            10 -> com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)
            11 -> MessagingServiceImpl.c(target as AppLovinCommunicatorMessage)
            12 -> MaxNativeAdView.c(target as MaxNativeAdView)
            13 -> MaxAdPlacer.c(target as MaxAdPlacer)
            14 -> (target as com.facebook.e_2).a()
            15 -> {
                val reason = target
                // The call is skipped while the crash shield flags that class as crashing. A
                // Throwable from the call goes to the crash shield instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.h_2::class.java)) {
                    try {
                        com.facebook.appevents.h_2.d(reason)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, com.facebook.appevents.h_2::class.java)
                    }
                }
            }
            16 -> {
                val callback = target as com.facebook.internal.k
                val enabled = com.facebook.internal.FeatureManager.isEnabled(callback.b)
                // The feature check runs synchronously on this thread, and its Boolean is passed
                // straight to onCompleted.
                callback.a.onCompleted(enabled)
            }
            17 -> (target as com.google.android.material.timepicker.e_2).p()
            18 -> IronSourceThreadManager.c(target as CountDownLatch)
            19 -> com.onesignal.core.internal.application.impl.n.b(target as com.onesignal.common.threading.j)
            20 -> com.onesignal.core.internal.purchases.impl.h_2.a(target as com.onesignal.core.internal.purchases.impl.h_2)
            21 -> TenjinDatasource.a(target as TenjinDatasource)
            22 -> UnityAdsImplementation.a(target as IUnityAdsTokenListener)
            23 -> BiddingBaseManager.c(target as BiddingBaseManager)
            24 -> ShowOperationState.a(target as ShowOperationState)
            25 -> BannerView.a(target as BannerView)
            26 -> ScarBannerContainer.a(target as ScarBannerContainer)
            // The listener is notified on whichever thread runs this Runnable.
            27 -> (target as IUnityAdsInitializationListener).onInitializationComplete()
            28 -> AnalyticsClient.b(target as VungleThreadPoolExecutor)
            else -> BaseAd.b(target as BaseAd)
        }
    }
}
