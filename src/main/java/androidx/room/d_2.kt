/*
 * A single Runnable that carries one deferred call out of many. The tag b selects a branch in
 * run(), and the three slots c_4, d and f_3 hold that call's arguments as Any?, which the branch
 * casts back to the types it expects. The secondary constructors fix the tag and the slot order
 * for three of these call shapes. Every other caller must pass the tag and slots through the
 * primary constructor. The fields are read-only, so each instance always runs the same branch.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package androidx.room

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.widget.FrameLayout
import args.InputArgumentList
import bridge.FileBridge
import challenge.ChallengeDetailLoader
import com.applovin.sdk.AppLovinPostbackListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.ironsource.cd_2
import com.ironsource.dj
import com.ironsource.e4_2
import com.ironsource.e6_2
import com.ironsource.kh
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.r3_2
import com.ironsource.th
import com.ironsource.uf
import com.ironsource.vh
import com.ironsource.xf
import com.ironsource.y4
import com.onesignal.core.internal.application.impl.n
import com.tenjin.android.store.TenjinDatasource
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.AssetDownloader
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.load.`MraidJsLoader$downloadJs$1$2`
import com.vungle.ads.internal.model.Placement
import com.vungle.ads.internal.network.Response
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.util.ImageLoader
import events.GuardedEventListener
import campaigns.FlowData
import java.io.File
import loading.PageLoadState
import paging.LoadPageContinuation
import paging.Page
import paging.Status2
import tasks.DispatchRunnable
import util.ValuePair
import app.widget.Dispatcher

/**
 * Slot order is part of each tag's contract. If a slot's runtime type does not match the cast in
 * its branch, run() throws, and it throws when the Runnable executes, not when it is built.
 */
internal class d_2(
    @JvmField val b: Int,
    @JvmField val c_4: Any?,
    @JvmField val d: Any?,
    @JvmField val f_3: Any?,
) : Runnable {
    /**
     * Fixes tag 0. The database goes in c_4, the SQL text with its two named parameters goes in d,
     * and the argument list goes in f_3. Branch 0 reads the slots in that order.
     */
    constructor(
        database: QueryInterceptorDatabase?,
        inputArguments: InputArgumentList?,
    ) : this(
        0,
        database,
        "INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)",
        inputArguments,
    )

    /**
     * Reorders its parameters. kind becomes the tag, receiver goes to c_4, message to d and error
     * to f_3. For example, kind 17 with a LoadOperationState, a placement id and a load error
     * matches branch 17. That branch passes the error before the id.
     */
    constructor(
        receiver: Any?,
        error: Enum<*>?,
        message: String?,
        kind: Int,
    ) : this(kind, receiver, message, error)

    /**
     * Fixes tag 27. The URL, which is the first parameter here, lands in slot d and the loader
     * lands in c_4. Branch 27 swaps them back so the URL goes first.
     */
    constructor(
        url: String?,
        imageLoader: ImageLoader?,
        onLoaded: Function1<*, *>?,
    ) : this(27, imageLoader, url, onLoaded)

    /**
     * Only the branch matching b runs. Any tag that is not 0 through 28 falls into the final else
     * branch.
     */
    override fun run() {
        when (b) {
            0 -> {
                val database = c_4 as QueryInterceptorDatabase
                val sql = d as String
                val boundArgs = f_3 as List<*>
                // The call this stands for always ends in a NullPointerException.
                throw NullPointerException()
            }

            1 -> {
                val activity = c_4 as Activity
                val flowData = d as FlowData
                val dispatcher = f_3 as Dispatcher
                // Wraps the same activity and flow data, together with the dispatcher, in a
                // DispatchRunnable with tag 16. That runnable becomes the third argument of
                // FileBridge.start.
                FileBridge.start(activity, flowData, DispatchRunnable(16, activity, flowData, dispatcher))
            }

            2 -> {
                val loader = c_4 as ChallengeDetailLoader
                val challengeId = d as ValuePair<*, *>
                val pair = f_3 as KeyEvent
                // The pair's second element is passed before its first. The last argument is the
                // key event's time, not the event itself.
                loader.handleKey(false, challengeId.second, challengeId.first, pair.getEventTime())
            }

            3 -> {
                val service = c_4 as com.applovin.impl.sdk.network.b_2
                val pendingJob = d as com.applovin.impl.sdk.network.d_2
                // This is one of the few nullable casts, so a null listener reaches the call
                // instead of throwing.
                val listener = f_3 as AppLovinPostbackListener?
                com.applovin.impl.sdk.network.b_2.f(service, pendingJob, listener)
            }

            // From this branch through 16, each branch passes the three slots to its static helper
            // in slot order: c_4, then d, then f_3.
            4 -> {
                val djVar = c_4 as dj
                val adapterNativeAdData = d as AdapterNativeAdData
                val adapterNativeAdViewBinder = f_3 as AdapterNativeAdViewBinder
                dj.P(djVar, adapterNativeAdData, adapterNativeAdViewBinder)
            }

            5 -> {
                val _this = c_4 as e4_2
                val impressionDataListener = d as ImpressionDataListener
                val impressionData = f_3 as ImpressionData
                e4_2.b(_this, impressionDataListener, impressionData)
            }

            6 -> {
                val _this = c_4 as e6_2
                val adsFactory = d as uf
                val instanceInfo = f_3 as cd_2
                e6_2.c(_this, adsFactory, instanceInfo)
            }

            7 -> {
                val _this = c_4 as kh
                val ironSourceExternalRouterDestination = d as String
                // The slot is cast to Activity, so a plain Context stored here makes the cast
                // throw.
                val context = f_3 as Activity
                kh.k(_this, ironSourceExternalRouterDestination, context)
            }

            8 -> {
                val ironSourceError = c_4 as IronSourceError
                val instanceInfo = d as AdInfo
                // Unlike branch 7, the receiver sits in the last slot here. The error must
                // therefore be stored first.
                val _this = f_3 as kh
                kh.f(ironSourceError, instanceInfo, _this)
            }

            9 -> {
                val _this = c_4 as r3_2
                val message = d as String
                val callback = f_3 as r3_2.d_2
                r3_2.c.c(_this, message, callback)
            }

            10 -> {
                val ironSourceError = c_4 as IronSourceError
                val instanceInfo = d as AdInfo
                // Same slot layout as branch 8: error, ad info, then receiver last.
                val _this = f_3 as th
                th.r(ironSourceError, instanceInfo, _this)
            }

            11 -> {
                val _this = c_4 as th
                val message = d as String
                // As in branch 7, the third slot must hold an Activity.
                val context = f_3 as Activity
                th.o(_this, message, context)
            }

            12 -> {
                val context = c_4 as Context
                val request = d as LevelPlayInitRequest
                val listener = f_3 as LevelPlayInitListener
                vh.d(context, request, listener)
            }

            13 -> {
                val request = c_4 as InitRequest
                val context = d as Context
                val listener = f_3 as InitListener
                xf.b(request, context, listener)
            }

            14 -> {
                val _this = c_4 as y4
                val view = d as View
                val layoutParams = f_3 as FrameLayout.LayoutParams
                y4.J(_this, view, layoutParams)
            }

            15 -> {
                val _this = c_4 as n
                val action = d as Runnable
                // Both c_4 and f_3 must hold an n. The Runnable in d goes between them.
                val type = f_3 as n
                n.a(_this, action, type)
            }

            16 -> {
                val _this = c_4 as TenjinDatasource
                val map = d as Map<*, *>
                val callback = f_3 as TenjinDatasource.TenjinCallback
                TenjinDatasource.e(_this, map, callback)
            }

            17 -> {
                val _this = c_4 as LoadOperationState
                val placementId = d as String
                val err = f_3 as UnityAds.UnityAdsLoadError
                // The call passes f_3 before d, so the error precedes the placement id even though
                // it is stored last.
                LoadOperationState.b(_this, err, placementId)
            }

            18 -> {
                val _this = c_4 as IUnityAdsInitializationListener
                val gameId = d as String
                val err = f_3 as UnityAds.UnityAdsInitializationError
                // The same swap as branch 17: the error goes before the game id.
                SdkProperties.a(_this, err, gameId)
            }

            19 -> {
                val _this = c_4 as WebView
                val url = d as String
                // Any ValueCallback is accepted. Its type argument is not checked here.
                val valueCallBack = f_3 as ValueCallback<*>
                WebView.a(_this, url, valueCallBack)
            }

            20 -> {
                val _this = c_4 as AssetDownloader
                val downloadRequest = d as DownloadRequest
                val downloadListener = f_3 as AssetDownloadListener
                // Branches 19 through 26 pass their slots in order, like the earlier ones.
                AssetDownloader.a(_this, downloadRequest, downloadListener)
            }

            21 -> {
                val _this = c_4 as AssetDownloadListener.DownloadError
                val baseAdLoader = d as BaseAdLoader
                val downloadRequest = f_3 as DownloadRequest
                `BaseAdLoader$assetDownloadListener$1`.b(_this, baseAdLoader, downloadRequest)
            }

            22 -> {
                val _this = c_4 as DefaultAdLoader
                val err = d as Throwable
                val placement = f_3 as Placement
                `DefaultAdLoader$fetchAdMetadata$1`.a(_this, err, placement)
            }

            23 -> {
                val _this = c_4 as DefaultAdLoader
                val placement = d as Placement
                val response = f_3 as Response<*>
                `DefaultAdLoader$fetchAdMetadata$1`.b(_this, placement, response)
            }

            24 -> {
                val parentFolder = c_4 as File
                val destinationFileName = d as File
                val absolutePath = f_3 as File
                // All three slots must be Files. They are passed in slot order.
                `MraidJsLoader$downloadJs$1$2`.b(parentFolder, destinationFileName, absolutePath)
            }

            25 -> {
                val _this = c_4 as AssetDownloadListener.DownloadError
                val downloadDetail = d as DownloadRequest
                val downloadedFile = f_3 as File
                `MraidJsLoader$downloadJs$1$2`.a(_this, downloadDetail, downloadedFile)
            }

            26 -> {
                val _this = c_4 as TpatSender
                val baseUrl = d as String
                val encodedUrl = f_3 as String
                TpatSender.b(_this, baseUrl, encodedUrl)
            }

            27 -> {
                // The URL is read from d first, so the call receives URL, loader and callback in
                // that order, as the constructor at 91 arranged.
                val url = d as String
                val _this = c_4 as ImageLoader
                val callback = f_3 as Function1<*, *>
                ImageLoader.a(url, _this, callback)
            }

            28 -> {
                val vpVar = c_4 as PageLoadState
                // The index and the status come from the PageLoadState in c_4, not from separate
                // slots. Only the continuation and the page use d and f_3.
                val i = vpVar.index
                // The status is cast to Status2. A state holding a status of another type throws
                // here, before resume is called.
                val status = vpVar.status as Status2
                val loadPageContinuation = d as LoadPageContinuation
                val page = f_3 as Page
                // The continuation resumes with the index and status that the state held at run
                // time, not at construction.
                loadPageContinuation.resume(i, status, page)
            }

            else -> {
                // This branch catches every unlisted tag, so a mistyped tag builds without error
                // and fails here on the GuardedEventListener cast.
                val _this = c_4 as GuardedEventListener
                // The event value is passed on uncast, so any type, including null, reaches the
                // listener.
                val obj = d
                // The exception slot is nullable. A null value means the event carries no error.
                val e = f_3 as FirebaseFirestoreException?
                if (!_this.muted) {
                    // muted is read when run() executes. A listener muted after this Runnable is
                    // posted but before it runs therefore drops the event.
                    _this.listener.onEvent(obj, e)
                }
            }
        }
    }
}
