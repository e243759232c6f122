/*
 * Implements many callback, factory and media interfaces in one class; the kind passed at
 * construction picks the branch taken by create, onFailure and toString. Many other interface
 * methods return fixed values, do nothing or throw UnsupportedOperationException. The companion
 * adds static helpers around the app-events SDK: an int product, a once-a-day periodic job,
 * install-referrer lookup, the default flush behavior, and event logging with on-device processing
 * and an activation check. Most of those SDK calls first ask CrashGuard whether a class is
 * disabled, and hand any throwable to CrashGuard instead of letting it escape.
 */
package app.plotline

import actions.Action

import analytics.AnalyticsClient
import analytics.AndroidConfiguration

import buffers.SampleBuffer

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

import cleanup.CleanupAction

import components.DependencyContainer as InstanceContainer
import components.InstanceFactory

import containers.ScopedContainer

import decoding.MediaSourceBinder

import defaults.Defaults

import eventstore.CacheResult

import extractor.AccountViewModel
import extractor.InspirationViewModel
import extractor.TrackSink

import formats.FormatSlot

import handlers.ReferrerHandler

import jobs.PeriodicJob

import listeners.ReferrerListener

import com.facebook.internal.Logger.Companion as SdkLogger

import media.SampleSource

import mlcore.CleanupReference
import mlcore.CoreContext
import mlcore.ModelSettings
import mlcore.ReferenceCleaner

import modelstore.ModelFileStore
import modelstore.ModelInfoProvider
import modelstore.ModelValidator
import modelstore.RemoteModelManager

import ondevice.OnDeviceEventProcessor

import persistence.EventFileStorage

import io.flutter.plugin.common.MethodChannel.Result as MethodResult

import results.ResultConsumer

import runtime.SharedComponents

import shield.CrashGuard

import storage.StorageDefaults
import storage.StorageProvider

import suppliers.DefaultFactoryValue
import suppliers.FactoryValue
import suppliers.ValueFactory

import surfaces.ActivityContext

import tasks.DeferredTask
import app.dispatch.TaskRunnable

import toggles.Switchable

import android.content.Context
import android.graphics.Canvas
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log

import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.appevents.h_2
import com.facebook.internal.FacebookRequestErrorClassification as g_2
import com.facebook.internal.FeatureManager.Feature as j
import com.facebook.internal.Logger.Companion as r

import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SdkBridge(@JvmField val kind: Int) : InstanceFactory<Any>, Action, ResultConsumer, CacheResult, TrackSink,
    ValueFactory, Switchable, com.google.gson.internal.ObjectConstructor<Any>, MediaSourceBinder, MethodCallHandler,
    SampleSource, ActivityContext, Callback<Any> {

    /**
     * Fixes kind to 4, so create, onFailure and toString all take their default branches for
     * objects built this way.
     */
    constructor(storageManager: StorageProvider) : this(4) {
        val defaultLabel = StorageDefaults.label
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    override fun isReady(): Boolean {
        return true
    }

    /**
     * obj must be a ParcelFileDescriptor or the cast throws ClassCastException; the extractor
     * reads from its file descriptor, and an IOException from setDataSource reaches the caller.
     */
    @Throws(IOException::class)
    override fun initializeExtractor(mediaExtractor: MediaExtractor, obj: Any) {
        mediaExtractor.setDataSource((obj as ParcelFileDescriptor).fileDescriptor)
    }

    override fun applySeekMap(viewModel: InspirationViewModel) {
        throw UnsupportedOperationException()
    }

    override fun withEnabled(z: Boolean): Switchable {
        return this
    }

    override fun accept(obj: Any?) {
    }

    /**
     * The cast requires an AndroidConfiguration. Everything is keyed off the configuration: for
     * instanceName "main" the preferences file is the fixed prefix plus "main", opened with mode 0
     * (MODE_PRIVATE), and event files go under <storageDirectory>/events.
     */
    override fun createStorage(client: AnalyticsClient): EventFileStorage {
        val configuration = client.configuration as AndroidConfiguration
        val name = "amplitude-events-" + configuration.instanceName
        val sharedPreferences = configuration.context.getSharedPreferences(name, 0)
        val backend = configuration.storageProvider.create(client)
        val directory = configuration.storageDirectory()
        val eventsDirectory = File(directory, "events")
        val instanceName = configuration.instanceName
        val logger = client.logger
        return EventFileStorage(instanceName, backend, sharedPreferences, eventsDirectory, logger)
    }

    /**
     * Ignores formatHolder and flags; every call sets the buffer's flags to 4 and returns -4.
     */
    override fun readData(formatHolder: FormatSlot, buffer: SampleBuffer, flags: Int): Int {
        buffer.flags = 4
        return -4
    }

    /**
     * Same ParcelFileDescriptor requirement as initializeExtractor, applied to a metadata
     * retriever.
     */
    override fun initializeRetriever(mediaMetadataRetriever: MediaMetadataRetriever, obj: Any) {
        mediaMetadataRetriever.setDataSource((obj as ParcelFileDescriptor).fileDescriptor)
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    /**
     * Kind 26 drops the failure silently; any other kind writes the throwable's toString to the
     * debug log under a fixed tag.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (kind) {
            26 -> {
            }
            else -> {
                Log.d("Plotline", "Error in Page Register" + t.toString())
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val currentKind = kind
    }

    private fun handleFailure(call: Call<*>, t: Throwable) {

    }

    private fun handleSuccess(call: Call<*>, response: Response<*>) {

    }

    private fun handleResponse(call: Call<*>, response: Response<*>) {

    }

    override fun track(id: Int, type: Int): AccountViewModel {
        throw UnsupportedOperationException()
    }

    override fun draw(canvas: Canvas): Boolean {
        return true
    }

    /**
     * Kinds 1 and 2 require a ScopedContainer, and every lookup result is cast, so a missing or
     * mistyped registration throws at the cast instead of returning.
     */
    override fun create(container: InstanceContainer): Any {
        when (kind) {
            1 -> {
                val scoped = container as ScopedContainer
                val context = scoped.get(Context::class.java) as Context
                val components = scoped.get(SharedComponents::class.java) as SharedComponents
                // The DeferredTask is handed to the store's own executor and the store is returned
                // right after execute, so callers cannot assume the task has already run.
                val store = ModelFileStore(context, components)
                val task = DeferredTask(store, 25)
                store.executor.execute(task)
                return store
            }
            2 -> {
                val scoped = container as ScopedContainer
                val coreContext = scoped.get(CoreContext::class.java) as CoreContext
                val context = scoped.get(Context::class.java) as Context
                val validator = scoped.get(ModelValidator::class.java) as ModelValidator
                val infoProvider = scoped.get(ModelInfoProvider::class.java) as ModelInfoProvider
                val components = scoped.get(SharedComponents::class.java) as SharedComponents
                val settings = scoped.get(ModelSettings::class.java) as ModelSettings
                return RemoteModelManager(coreContext, context, validator, infoProvider, components, settings)
            }
            else -> {
                // Default branch: a CleanupReference built with the cleaner, its queue, its
                // reference set and CleanupAction(4) is added to that set. A daemon thread then
                // runs over the same queue and set, and being a daemon it does not keep the JVM
                // alive at exit.
                val cleaner = ReferenceCleaner()
                val action = CleanupAction(4)
                val queue = cleaner.queue
                val references = cleaner.references
                references.add(CleanupReference(cleaner, queue, references, action))
                val task = TaskRunnable(queue, references, false, 24)
                val thread = Thread(task, "MlKitCleaner")
                thread.isDaemon = true
                thread.start()
                return cleaner
            }
        }
    }

    /**
     * Answers every platform channel call with success(null), whatever the method name or
     * arguments.
     */
    override fun onMethodCall(call: MethodCall, result: MethodResult) {
        result.success(null)
    }

    fun scaleFactor(first: Float, second: Float): Float {
        return 1.0f
    }

    /**
     * Synchronized on this instance; when the settings lookup for the current application id
     * returns null, the default error classification is returned instead.
     */
    @Synchronized
    fun fetchClassification(): g_2? {
        val settingsManager = com.facebook.internal.FetchedAppSettingsManager
        val settings = com.facebook.internal.FetchedAppSettingsManager.getAppSettingsWithoutQuery(com.facebook.FacebookSdk.getApplicationId())
        if (settings == null) {
            return g_2.defaultErrorClassification
        }
        return settings.errorClassification
    }

    /**
     * Each call builds a new DefaultFactoryValue(16), and construct likewise returns a fresh empty
     * ArrayList, so callers never share a result.
     */
    override fun call(): FactoryValue {
        return DefaultFactoryValue(16)
    }

    override fun construct(): Any {
        return ArrayList<Any>()
    }

    override fun reset() {
    }

    override fun destroy() {
    }

    override fun get(): Any? {
        return Defaults.value
    }

    override fun maybeThrowError() {
    }

    override fun run() {
    }

    override fun skipData(positionUs: Long): Int {
        return 0
    }

    /**
     * Kinds 6 and 21 report fixed names; any other kind falls back to Any's default class-and-hash
     * string.
     */
    override fun toString(): String {
        return when (kind) {
            6 -> "EmptyConsumer"
            21 -> "EmptyAction"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: SdkBridge? = null

        // Multiplies all values together; an empty array cannot be reduced.
        @JvmStatic
        fun product(values: IntArray): Int {
            if (values.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            // Multiplies indices 1..lastIndex into result: [2, 3, 4] gives 2*3=6, then 6*4=24,
            // while [7] skips the loop and returns 7. Int multiplication wraps on overflow without
            // an error.
            var result = values[0]
            val length = values.size
            var index = 1
            val lastIndex = length - 1
            if (1 <= lastIndex) {
                while (true) {
                    result *= values[index]
                    if (index == lastIndex) {
                        return result
                    }
                    index++
                }
            }
            return result
        }

        /**
         * While the monitor of m.c() is held, a non-null m.b() makes the method return without
         * creating or scheduling anything.
         */
        @JvmStatic
        fun startFlushScheduler() {
            synchronized(com.facebook.appevents.m.c()) {
                if (com.facebook.appevents.m.b() != null) {
                    return
                }
                // A one-thread executor is stored into m.c unless CrashGuard reports the class
                // disabled; a throwable from the store goes to CrashGuard.
                val executor = ScheduledThreadPoolExecutor(1)
                if (!CrashGuard.isDisabled(com.facebook.appevents.m::class.java)) {
                    try {
                        com.facebook.appevents.m.c = executor
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.m::class.java, th)
                    }
                }
            }
            // Outside the lock, PeriodicJob(29) is scheduled on m.b() with no initial delay and a
            // period of 86400 seconds, which is every 24 hours; checkNotNull throws
            // IllegalStateException if m.b() is still null.
            val task = PeriodicJob(29)
            val scheduler: ScheduledThreadPoolExecutor = checkNotNull(com.facebook.appevents.m.b())
            scheduler.scheduleAtFixedRate(
                task,
                0L,
                86400L,
                TimeUnit.SECONDS
            )
        }

        /**
         * Returns the referrer cached under install_referrer, or null. While is_referrer_updated
         * is false it also starts an install-referrer connection, which reports back
         * asynchronously, so the value returned is whatever was stored before this call. Any
         * exception from starting the connection is ignored.
         */
        @JvmStatic
        fun getInstallReferrer(): String? {
            val mFetchReferrerFinished = ReferrerHandler(15)
            val preferences = com.facebook.FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences",
                Context.MODE_PRIVATE)
            val isReferrerUpdate = preferences.getBoolean("is_referrer_updated", false)
            if (!isReferrerUpdate) {
                val referrerClient: InstallReferrerClient
                referrerClient = InstallReferrerClient.newBuilder(com.facebook.FacebookSdk.getApplicationContext())
                    .build()
                val listener = ReferrerListener(14, referrerClient, mFetchReferrerFinished)
                try {
                    referrerClient.startConnection(listener)
                } catch (e: Exception) {
                }
            }

            return preferences.getString("install_referrer", null)
        }

        /**
         * Returns AUTO under the monitor of m.c(), or null when CrashGuard reports the class
         * disabled.
         */
        @JvmStatic
        fun getDefaultFlushBehavior(): com.facebook.appevents.AppEventsLogger.FlushBehavior? {
            synchronized(com.facebook.appevents.m.c()) {
                if (CrashGuard.isDisabled(com.facebook.appevents.m::class.java)) {
                    return null
                }
                return try {
                    com.facebook.appevents.AppEventsLogger.FlushBehavior.AUTO
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(com.facebook.appevents.m::class.java, th)
                    null
                }
            }
        }

        /**
         * Three stages run in order: add through h_2, optional on-device forwarding, then the
         * activation check for explicit events. Each stage reports its throwables to CrashGuard,
         * so a failure in one does not stop the later ones.
         */
        @JvmStatic
        fun logAppEvent(appEvent: com.facebook.appevents.AppEvent, accessTokenAppId: com.facebook.appevents.AccessTokenAppIdPair) {
            val eventCollection = h_2.a
            if (!CrashGuard.isDisabled(h_2::class.java)) {
                try {
                    h_2.add(accessTokenAppId, appEvent)
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(h_2::class.java, th)
                }
            }
            val featureManager = com.facebook.internal.FeatureManager
            val isOnDeviceProcessingEnabled: Boolean =
                com.facebook.internal.FeatureManager.isEnabled(j.OnDevicePostInstallEventProcessing)
            val eventName = appEvent.name
            val isImplicit: Boolean = appEvent.isImplicit
            var activated = false
            // Runs only when both the feature flag and the processor are enabled. Past the guards,
            // explicit events are sent. An implicit event is sent only if its name is listed in
            // implicitEventNames (allowed = 1); an unlisted one gets 0 and is dropped. A failed
            // name lookup is reported, and return@onDevice leaves just this block.
            run onDevice@{
                if (isOnDeviceProcessingEnabled && OnDeviceEventProcessor.isEnabled()) {
                    val applicationId = accessTokenAppId.applicationId
                    if (!CrashGuard.isDisabled(OnDeviceEventProcessor::class.java)) {
                        try {
                            val processor = OnDeviceEventProcessor.instance
                            if (!CrashGuard.isDisabled(processor)) {
                                val allowed: Int
                                if (isImplicit) {
                                    val contains = try {
                                        OnDeviceEventProcessor.implicitEventNames.contains(eventName)
                                    } catch (th: Throwable) {
                                        CrashGuard.handleThrowable(processor, th)
                                        return@onDevice
                                    }
                                    allowed = if (contains) 1 else 0
                                } else {
                                    allowed = 0
                                }
                                if (!isImplicit || allowed != 0) {
                                    com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager.sendCustomEventAsync(
                                            applicationId,
                                            appEvent
                                        )
                                }
                            }
                        } catch (th: Throwable) {
                            CrashGuard.handleThrowable(OnDeviceEventProcessor::class.java, th)
                        }
                    }
                }
            }
            // Explicit events only: while m.f_3 reads false, fb_mobile_activate_app sets it to
            // true and any other name logs a warning. For example, a purchase logged before
            // activation warns. If CrashGuard disables the class, activated stays false and every
            // non-activate explicit event warns.
            if (!isImplicit) {
                if (!CrashGuard.isDisabled(com.facebook.appevents.m::class.java)) {
                    try {
                        activated = com.facebook.appevents.m.f_3
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.m::class.java, th)
                    }
                }
                if (!activated) {
                    if (eventName == "fb_mobile_activate_app") {
                        if (!CrashGuard.isDisabled(com.facebook.appevents.m::class.java)) {
                            try {
                                com.facebook.appevents.m.f_3 = true
                            } catch (th: Throwable) {
                                CrashGuard.handleThrowable(com.facebook.appevents.m::class.java, th)
                            }
                        }
                    } else {
                        val logger = r
                        SdkLogger.log(
                            com.facebook.LoggingBehavior.APP_EVENTS,
                            "AppEvents",
                            "Warning: Please call AppEventsLogger.activateApp(...)from the long-lived activity's onResume() methodbefore logging other app events."
                        )
                    }
                }
            }
        }
    }
}
