package app.dispatch2

import adapters.SelectExtensions
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.media.MediaCodec
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.LongSparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.ui.animation.SwitchAnimatorListener as AnimatorEndListener
import bottomsheet.FlowBottomSheetDialog as BannerDialog
import bridge.KeyEventChannel
import bridge.LookupResult
import cache.SettingsCache
import com.bumptech.glide.util.Preconditions
import codec.BufferEnqueuer
import codec.CodecAdapterFactory
import codec.CodecCallback
import codec.CodecConfiguration
import codec.HandlerThreadSupplier
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bumptech.glide.load.data.DataFetcher
import com.valnetec.cooking.ui.home.inspiration.RecipePagerFragment
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import app.recipe.ui.CallbackAdapter
import controller.SettingsController
import crash.CommonUtils
import crash.InstallIdProvider
import crash.TaskCallable
import crashlog.CrashLogger
import com.valnetec.cooking.databinding.RecipePagerBinding
import effects.EndAction as AnimationCallback
import engine.SourceGenerator
import executors.ExecutorHolder
import extensions.SelectionExtension
import extensions.getSelectedItems
import modal.ModalDialog as FullScreenDialog
import helpers.MultiStrategy
import http.HttpResponse
import insights.ActionHandler
import insights.DialogController
import insights.DialogRegistry
import insights.InsightsState
import inspiration.RecipeItem
import insets.Padding
import items.AdapterItem as ListItem
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.util.ArrayDeque
import java.util.HashMap
import java.util.HashSet
import java.util.PriorityQueue
import java.util.Properties
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import keyboard.KeyResponder
import kotlinx.coroutines.launch
import layout.InsetsCallback
import listadapter.ItemAdapter
import listadapter.ItemPredicate
import loader.LoadData
import locks.WriteLock
import logging.ErrorLogger
import media.AsyncCodecAdapter
import metadata.MetadataVersion
import app.listeners.PipVideoDialog as ModalDialog
import app.listeners.FloaterDialog as SheetDialog
import names.ClassId
import reports.ReportOptions as HttpRequestFactory
import org.json.JSONException
import org.json.JSONObject
import persistence.DelayedTask
import persistence.UserInsertAdapter
import pool.LinkedEntry
import pool.Poolable
import fullpage.FullPageDialog as PopupDialog
import reflect.ResourceLoader
import registry.ComponentRegistry
import remoteconfig.ConfigCacheClient
import remoteconfig.ConfigContainer
import render.RenderTarget
import replies.ReplyHandler
import rollouts.RolloutAssignment
import rollouts.RolloutAssignmentBuilder
import rollouts.RolloutsState
import selection.SelectionListener
import settings.Settings
import settings.SettingsRequest
import shared.SharedHelper
import shield.CrashGuard as CrashShield
import so.plotline.insights.Database.UserDatabase
import support.KeyEventCallback
import support.TraceUtil
import suppliers.Supplier
import timers.TimeoutRunnable
import trimming.StackTraceTrimmingStrategy
import util.FileUtils
import util.Timers

/**
 * Holds two untyped slots whose meaning depends on [mode]; each interface method
 * interprets [primary] and [secondary] according to the mode it was built with.
 */
class ModeDispatcher : DialogController, ItemPredicate, CodecAdapterFactory, OnApplyWindowInsetsListener,
    KeyResponder, InstallReferrerStateListener, SuccessContinuation<Any?, Any?>, StackTraceTrimmingStrategy,
    SelectionListener, DataFetcher.DataCallback<Any> {

    companion object {
        @JvmField
        var sharedInstance: ModeDispatcher? = null

        @JvmField
        var instance: ModeDispatcher? = null

        /**
         * Returns a visible dialog fragment only in NATIVE render mode. Any exception during the
         * search gives null.
         */
        @JvmStatic
        fun findNativeDialogFragment(): DialogFragment? {
            try {
                if (InsightsState.getInstance().renderMode != null && InsightsState.getInstance().renderMode == "NATIVE") {
                    for (fragment in InsightsState.getInstance().getFragments() as ArrayList<Fragment>) {
                        val dialogFragment = findDialogFragment(fragment)
                        if (dialogFragment != null && dialogFragment.view is ViewGroup) {
                            return dialogFragment
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Depth-first search through child fragments. Only visible fragments that have a view are
         * considered, and the first DialogFragment found is returned.
         */
        @JvmStatic
        fun findDialogFragment(fragment: Fragment?): DialogFragment? {
            if (fragment != null && fragment.isVisible && fragment.view != null) {
                if (fragment is DialogFragment) {
                    return fragment
                }
                if (fragment.childFragmentManager == null) {
                    return null
                }
                for (child in fragment.childFragmentManager.fragments) {
                    val dialogFragment = findDialogFragment(child)
                    if (dialogFragment != null) {
                        return dialogFragment
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun applyHeaders(request: ValueHolder, settingsRequest: SettingsRequest) {
            putHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", settingsRequest.googleAppId)
            putHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            putHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.3.0")
            putHeader(request, "Accept", "application/json")
            putHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", settingsRequest.deviceModel)
            putHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", settingsRequest.osBuildVersion)
            putHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settingsRequest.osDisplayVersion)
            putHeader(
                request,
                "X-CRASHLYTICS-INSTALLATION-ID",
                (settingsRequest.installIdProvider as InstallIdProvider).getInstallIds().installId
            )
        }

        /**
         * Null values are skipped, so optional headers are simply left out.
         */
        @JvmStatic
        fun putHeader(request: ValueHolder, name: String, value: String?) {
            if (value != null) {
                (request.third as HashMap<String, String>)[name] = value
            }
        }

        @JvmStatic
        fun getInstance(): ModeDispatcher {
            if (instance == null) {
                val dispatcher = ModeDispatcher(16, '\u0000')
                dispatcher.primary = HttpRequestFactory(17)
                dispatcher.secondary = ComponentRegistry(17)
                instance = dispatcher
            }
            return instance!!
        }

        /**
         * The instance parameter is left out when the instance id is null or empty.
         */
        @JvmStatic
        fun buildQueryParams(settingsRequest: SettingsRequest): HashMap<String, String> {
            val params = HashMap<String, String>()
            params["build_version"] = settingsRequest.buildVersion
            params["display_version"] = settingsRequest.displayVersion
            params["source"] = Integer.toString(settingsRequest.source)
            val instanceId = settingsRequest.instanceId
            if (!TextUtils.isEmpty(instanceId)) {
                params["instance"] = instanceId
            }
            return params
        }
    }

    @JvmField
    val mode: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(mode: Int, marker: Char) {
        this.mode = mode
    }

    constructor(mode: Int, primary: Any?, secondary: Any?) {
        this.mode = mode
        this.primary = primary
        this.secondary = secondary
    }

    constructor(secondary: Any?, primary: Any?, marker: Boolean, mode: Int) {
        this.mode = mode
        this.secondary = secondary
        this.primary = primary
    }

    constructor(database: UserDatabase) {
        mode = 13
        primary = database
        secondary = UserInsertAdapter(database, 4)
    }

    constructor(fadeOut: Boolean) {
        mode = 25
        if (fadeOut) {
            primary = ValueAnimator.ofFloat(1.0f, 0.0f)
        } else {
            primary = ValueAnimator.ofFloat(0.0f, 1.0f)
        }
    }

    /**
     * Loads the properties file, or creates an empty one if it is missing or unreadable. Stored
     * user and device ids are dropped when the stored keys differ from the configured ones, and
     * the current keys are then written.
     */
    constructor(config: IdentityStorageConfig) {
        mode = 0
        primary = config
        val directory = config.storageDirectory
        FileUtils.ensureDirectory(directory)
        val fileName = config.fileName
        val logger = config.logger
        val propertiesFile = ValueHolder()
        propertiesFile.first = logger
        propertiesFile.second = Properties()
        propertiesFile.third = File(directory, fileName + ".properties")
        secondary = propertiesFile
        val file = propertiesFile.third as File
        var loaded = false
        if (file.exists()) {
            try {
                FileInputStream(file).use { stream -> (propertiesFile.second as Properties).load(stream) }
                loaded = true
            } catch (e: Throwable) {
                // A corrupt file is discarded and recreated empty
                file.delete()
                val errorLogger = propertiesFile.first as ErrorLogger?
                errorLogger?.error(
                    "Failed to load property file with path " + file.absolutePath + ", error stacktrace: "
                            + e.stackTraceToString()
                )
            }
        }
        if (!loaded) {
            file.parentFile.mkdirs()
            file.createNewFile()
        }

        val identityConfig = primary as IdentityStorageConfig
        val apiKey = identityConfig.apiKey
        // A null configured key, or no stored key, counts as a match. Only an explicit difference
        // triggers clearing.
        var apiKeyMatches = true
        if (apiKey != null) {
            val storedApiKey = ((secondary as ValueHolder).second as Properties).getProperty("api_key", null)
            if (storedApiKey != null) {
                apiKeyMatches = storedApiKey == apiKey
            }
        }
        val storage = secondary as ValueHolder
        val experimentApiKey = identityConfig.experimentApiKey
        var experimentApiKeyMatches = true
        // The experiment key is compared only when the main key matched, because a main key
        // mismatch already clears everything.
        if (apiKeyMatches && experimentApiKey != null) {
            val storedExperimentApiKey = (storage.second as Properties).getProperty("experiment_api_key", null)
            if (storedExperimentApiKey != null) {
                experimentApiKeyMatches = storedExperimentApiKey == experimentApiKey
            }
        }
        // Stored identity belongs to other keys, so it is cleared
        if (!apiKeyMatches || !experimentApiKeyMatches) {
            val keys = listOf("user_id", "device_id", "api_key", "experiment_api_key")
            for (key in keys) {
                (storage.second as Properties).remove(key)
            }
            storage.save()
        }
        val currentApiKey = identityConfig.apiKey
        if (currentApiKey != null) {
            storage.put("api_key", currentApiKey)
        }
        if (experimentApiKey != null) {
            storage.put("experiment_api_key", experimentApiKey)
        }
    }

    constructor(channel: KeyEventChannel) {
        mode = 11
        secondary = MultiStrategy(5)
        primary = channel
    }

    constructor(strategies: Array<StackTraceTrimmingStrategy>) {
        mode = 21
        primary = strategies
        secondary = MultiStrategy(7)
    }

    constructor(classLoader: ClassLoader) {
        mode = 22
        primary = classLoader
        secondary = ResourceLoader()
    }

    /**
     * Mode 20 writes through a DataOutputStream into a growable byte buffer that starts at 512
     * bytes.
     */
    constructor(marker: Byte, mode: Int) {
        this.mode = mode
        when (mode) {
            20 -> {
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
            28 -> {
                primary = LinkedEntry(null)
                secondary = HashMap<Any?, Any?>()
            }
            29 -> {
                primary = HashMap<Any?, Any?>()
                secondary = SharedHelper(24)
            }
            else -> {
                primary = LongSparseArray<Any?>()
                secondary = PriorityQueue<Any?>()
            }
        }
    }

    constructor(trackType: Int) {
        mode = 9
        val callbackThreadSupplier = HandlerThreadSupplier(trackType, 0)
        val queueingThreadSupplier = HandlerThreadSupplier(trackType, 1)
        primary = callbackThreadSupplier
        secondary = queueingThreadSupplier
    }

    /**
     * The URL is checked before any field is set, so a null URL never yields a half-built
     * dispatcher.
     */
    constructor(url: String?, requestFactory: HttpRequestFactory) {
        mode = 18
        if (url == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        secondary = requestFactory
        primary = url
    }

    override fun isShowing(): Boolean {
        when (mode) {
            2 -> {
                val dialog: Dialog? = primary as ModalDialog?
                return dialog != null && dialog.isShowing
            }
            3 -> return (primary as SheetDialog).isShowing()
            5 -> {
                val dialog: Dialog? = primary as FullScreenDialog?
                return dialog != null && dialog.isShowing
            }
            6 -> {
                val dialog: Dialog? = primary as BannerDialog?
                return dialog != null && dialog.isShowing
            }
            else -> {
                val dialog: Dialog? = primary as PopupDialog?
                return dialog != null && dialog.isShowing
            }
        }
    }

    override fun show() {
        when (mode) {
            2 -> (primary as ModalDialog).show()
            3 -> (primary as SheetDialog).show()
            // A failure to show the full-screen dialog is logged and swallowed, unlike the other
            // dialog modes.
            5 -> try {
                (primary as FullScreenDialog).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            6 -> (primary as BannerDialog).show()
            else -> (primary as PopupDialog).show()
        }
    }

    override fun onAction(action: String, isPrimary: Boolean, shouldDismiss: Boolean) {
        val handler = secondary as ActionHandler?
        handler?.handle(action, null, null, true, shouldDismiss, null, null)
    }

    /**
     * Always returns false, so the traversal continues past every item. Items found in the set in
     * primary are deselected on the way.
     */
    override fun apply(lastParentAdapter: ItemAdapter, item: ListItem, position: Int): Boolean {
        if ((primary as Set<*>).contains(item)) {
            (secondary as SelectionExtension).deselect(item, position, null)
        }
        return false
    }

    /**
     * Key events are sent over the channel as a map. plainCodePoint uses meta state 0, so it
     * ignores shift and other modifiers, while codePoint reflects them.
     */
    override fun handleEvent(event: KeyEvent, callback: KeyEventCallback) {
        val action = event.action
        // Only ACTION_DOWN (0) and ACTION_UP (1) are forwarded
        if (action != 0 && action != 1) {
            callback.onKeyEventHandled(false)
            return
        }
        // The MultiStrategy in secondary combines the raw char before it is sent, so "character"
        // can differ from codePoint.
        val character = (secondary as MultiStrategy).combine(event.unicodeChar)
        val isKeyUp = action != 0
        val handledCallback = CallbackAdapter(callback, 21)
        val channel = primary as KeyEventChannel
        val message = HashMap<String, Any>()
        message["type"] = if (isKeyUp) "keyup" else "keydown"
        message["keymap"] = "android"
        message["flags"] = event.flags
        message["plainCodePoint"] = event.getUnicodeChar(0)
        message["codePoint"] = event.unicodeChar
        message["keyCode"] = event.keyCode
        message["scanCode"] = event.scanCode
        message["metaState"] = event.metaState
        message["character"] = character.toString()
        message["source"] = event.source
        message["deviceId"] = event.deviceId
        message["repeatCount"] = event.repeatCount
        val reply = ReplyHandler(handledCallback, 4)
        channel.messageChannel.send(message, reply)
    }

    /**
     * The identity check against the generator's current loadData drops callbacks from a load that
     * has since been replaced.
     */
    override fun onLoadFailed(e: Exception) {
        val generator = secondary as SourceGenerator
        val loadData = primary as LoadData
        val current = generator.loadData
        if (current != null && current === loadData) {
            val fetcher = loadData.fetcher
            generator.callback.onDataFetcherFailed(generator.originalKey, e, fetcher, fetcher.dataSource)
        }
    }

    override fun dismiss() {
        when (mode) {
            2 -> try {
                (primary as ModalDialog).dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            3 -> try {
                (primary as SheetDialog).dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            5 -> try {
                (primary as FullScreenDialog).dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            6 -> try {
                (primary as BannerDialog).dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            else -> try {
                (primary as PopupDialog).dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun animator(): ValueAnimator {
        val callback = secondary as AnimationCallback?
        val animator = primary as ValueAnimator
        if (callback != null) {
            animator.addListener(AnimatorEndListener(this, 8))
        }
        return animator
    }

    /**
     * Cacheable non-null data is kept in dataToCache and the job is rescheduled so it is written
     * to the disk cache first. Any other data goes straight to the callback.
     */
    override fun onDataReady(data: Any?) {
        val generator = secondary as SourceGenerator
        val loadData = primary as LoadData
        val current = generator.loadData
        if (current != null && current === loadData) {
            val diskCacheStrategy = generator.helper.diskCacheStrategy
            if (data != null && diskCacheStrategy.isDataCacheable(loadData.fetcher.dataSource)) {
                generator.dataToCache = data
                generator.callback.reschedule()
            } else {
                val fetcher = loadData.fetcher
                generator.callback.onDataFetcherReady(
                    loadData.sourceKey, data, fetcher, fetcher.dataSource, generator.originalKey
                )
            }
        }
    }

    /**
     * The callback gets a fresh copy of the initial padding, so its changes never alter the stored
     * values used on later inset passes.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val padding = Padding()
        val initialPadding = secondary as Padding
        padding.start = initialPadding.start
        padding.top = initialPadding.top
        padding.end = initialPadding.end
        padding.bottom = initialPadding.bottom
        return (primary as InsetsCallback).onApplyInsets(view, insets, padding)
    }

    /**
     * Selection state is cleared on every change. The playlist update runs only when the
     * selections differ from the initial ones, and in that case the content view is hidden by
     * setting its alpha to 0.
     */
    override fun onSelectionChanged(item: ListItem, selected: Boolean) {
        item as RecipeItem
        val fragment = primary as RecipePagerFragment
        fragment.viewModel.selectionState().previous = null
        fragment.viewModel.selectionState().current = null
        val selections = SelectExtensions.getSelectExtension(fragment.adapter).getSelections().toTypedArray()
        val initialSelections = fragment.initialSelections
        if (!selections.contentEquals(initialSelections?.toTypedArray())) {
            (fragment.binding!! as RecipePagerBinding).contentView.alpha = 0.0f
            fragment.selectionChanged = true
            val viewModel = fragment.viewModel
            val playlistId = fragment.playlist?.id
            val selectedItems = (secondary as SelectionExtension).getSelectedItems()
            val recipeIds = selectedItems.map { (it as RecipeItem).recipeId }
            viewModel.viewModelScope.launch {
                viewModel.updatePlaylist(recipeIds, playlistId)
            }
        }
    }

    /**
     * Traces of 1024 frames or fewer are returned unchanged. Otherwise the strategies are tried in
     * array order until a result is at most 1024 frames, and the MultiStrategy in secondary is the
     * final fallback.
     */
    override fun getTrimmedStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTrace.size <= 1024) {
            return stackTrace
        }
        val strategies = primary as Array<StackTraceTrimmingStrategy>
        var trimmed = stackTrace
        for (strategy in strategies) {
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.getTrimmedStackTrace(stackTrace)
        }
        return if (trimmed.size > 1024) (secondary as MultiStrategy).getTrimmedStackTrace(trimmed) else trimmed
    }

    /**
     * A disabled state or a null dialog only clears isDisplaying. Otherwise the dialog becomes
     * current and is shown on the main thread.
     */
    fun startSession(dialog: DialogController?, target: RenderTarget?, followUp: ModeDispatcher?) {
        if (dialog != null && !InsightsState.getInstance().isDisabled) {
            DialogRegistry.getInstance().currentDialog = dialog
            Handler(Looper.getMainLooper()).post(DialogShowTask(6, this, target, followUp))
            val config = secondary as WidgetConfig
            // A positive timeout schedules an automatic close
            if (config.timeout.toInt() > 0) {
                DialogRegistry.getInstance().timeoutTask = DelayedTask(3, TimeoutRunnable(config, 4), config.timeout)
                Timers.start(DialogRegistry.getInstance().timeoutTask)
            }
            return
        }
        InsightsState.getInstance().isDisplaying = false
    }

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * The referrer is saved only when it mentions "fb" or "facebook". is_referrer_updated is set
     * for OK and for not-supported, while other response codes leave it unchanged.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        val client = primary as InstallReferrerClient
        try {
            // 0 is OK, 2 is FEATURE_NOT_SUPPORTED
            if (responseCode != 0) {
                if (responseCode == 2) {
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                val referrerDetails: ReferrerDetails
                try {
                    referrerDetails = client.installReferrer
                } catch (e: RemoteException) {
                    return
                }
                val referrerUrl = referrerDetails.installReferrer
                if (referrerUrl != null
                    && (referrerUrl.contains("fb", false) || referrerUrl.contains("facebook", false))
                ) {
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrerUrl).apply()
                }
                FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
            try {
                client.endConnection()
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
        }
    }

    /**
     * If creation or initialisation throws, the adapter is released once it exists, and otherwise
     * the bare codec is. The exception is then rethrown, so no codec is left open.
     */
    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): AsyncCodecAdapter {
        val codecName = configuration.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            TraceUtil.beginSection("createCodec:" + codecName)
            codec = MediaCodec.createByCodecName(codecName)
            val callbackThread = (primary as Supplier<*>).get() as HandlerThread
            val queueingThread = (secondary as Supplier<*>).get() as HandlerThread
            val created = AsyncCodecAdapter()
            created.codec = codec
            created.callback = CodecCallback(callbackThread)
            created.bufferEnqueuer = BufferEnqueuer(codec, queueingThread)
            created.released = false
            created.state = 0
            adapter = created
            TraceUtil.endSection()
            AsyncCodecAdapter.initialize(created, configuration.mediaFormat, configuration.surface, configuration.crypto)
            return created
        } catch (e: Exception) {
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Nested class names are joined with '$'. For example, package a.b with relative name
     * Outer.Inner looks up "a.b.Outer$Inner", and the root package looks up "Outer$Inner".
     */
    fun findKotlinClass(classId: ClassId, jvmMetadataVersion: MetadataVersion): LookupResult? {
        val relativeName = classId.relativeClassName.asString().replace('.', '$')
        val packageName = classId.packageFqName
        val className = if (!packageName.isRoot()) packageName.toString() + "." + relativeName else relativeName
        val klass = com.bumptech.glide.c_2.z(primary as ClassLoader, className)
        if (klass != null) {
            val kotlinClass = com.facebook.appevents.g_2.i(klass)
            if (kotlinClass != null) {
                return LookupResult(kotlinClass, 20)
            }
        }
        return null
    }

    /**
     * Works like an LRU lookup. The entry for the key, new or existing, is moved to just after the
     * head, so removeLast() reaches it last. The returned value is the one added most recently for
     * that key, or null when the group is empty.
     */
    fun get(key: Poolable): Any? {
        val keyToEntry = secondary as HashMap<Poolable, LinkedEntry>
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = LinkedEntry(key)
            keyToEntry[key] = entry
        } else {
            // The map already holds an equal key, so this lookup key is handed back through
            // offer() and the entry keeps its original key.
            key.offer()
        }
        // Unlink the entry and move it right after the head
        val previous = entry.prev
        previous.next = entry.next
        entry.next.prev = previous
        entry.prev = primary as LinkedEntry
        entry.next = entry.prev.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        val size = values?.size ?: 0
        return if (size > 0) entry.values!!.removeAt(size - 1) else null
    }

    /**
     * Each rollout produces one assignment for its first affected key only. An empty key array
     * gives the key "". The value comes from the active configs, then the defaults, then "". Any
     * JSONException aborts the whole state with a client exception.
     */
    @Throws(FirebaseRemoteConfigClientException::class)
    fun getRolloutsState(configContainer: ConfigContainer): RolloutsState {
        val rolloutMetadata = configContainer.rolloutMetadata
        val templateVersion = configContainer.templateVersionNumber
        val rolloutAssignments = HashSet<Any?>()
        var index = 0
        while (index < rolloutMetadata.length()) {
            try {
                val rollout = rolloutMetadata.getJSONObject(index)
                val rolloutId = rollout.getString("rolloutId")
                val affectedParameterKeys = rollout.getJSONArray("affectedParameterKeys")
                if (affectedParameterKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedParameterKeys
                        )
                    )
                }
                val parameterKey = affectedParameterKeys.optString(0, "")
                val activeContainer = (primary as ConfigCacheClient).getBlocking()
                var defaultValue: String? = null
                var parameterValue: String?
                if (activeContainer != null) {
                    parameterValue = try {
                        activeContainer.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    parameterValue = null
                }
                // Fall back to the defaults, then to an empty value
                if (parameterValue == null) {
                    val defaultsContainer = (secondary as ConfigCacheClient).getBlocking()
                    if (defaultsContainer != null) {
                        try {
                            defaultValue = defaultsContainer.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    if (defaultValue != null) {
                        parameterValue = defaultValue
                    } else {
                        parameterValue = ""
                    }
                }
                RolloutAssignment.version
                val builder = RolloutAssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                builder.templateVersion = templateVersion
                builder.setFlags = builder.setFlags or 1
                rolloutAssignments.add(builder.build())
                index++
            } catch (e: JSONException) {
                throw FirebaseRemoteConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.",
                    e
                )
            }
        }
        return RolloutsState(rolloutAssignments)
    }

    /**
     * Loads settings on the worker executor and blocks until they arrive. If they parse, they are
     * cached to file with expires_at added, and then published to the controller and its pending
     * task. The returned task always completes with null.
     */
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(result: Any?): Task<Any?> {
        result as Void?
        val settingsJson = (primary as ExecutorHolder).worker.executor.submit(TaskCallable(this, 6)).get() as JSONObject?
        var writer: FileWriter? = null
        if (settingsJson != null) {
            val controller = secondary as SettingsController
            val settings: Settings = (controller.settingsJsonParser as SharedHelper).parseSettings(settingsJson)
            val expiresAtMillis = settings.expiresAtMillis
            val cache = controller.cachedSettingsIo as SettingsCache
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // The expiry is stored inside the cached JSON so a later read of the file can tell
                // whether it is stale.
                settingsJson.put("expires_at", expiresAtMillis)
                val cacheFile = cache.cacheFile as File
                writer = FileWriter(cacheFile)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                CommonUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            SettingsController.logSettings("Loaded settings: ", settingsJson)
            val instanceId = (controller.settingsRequest as SettingsRequest).instanceId
            val editor = (controller.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            (controller.settings as AtomicReference<Any?>).set(settings)
            ((controller.settingsTask as AtomicReference<*>).get() as TaskCompletionSource<Any?>).trySetResult(settings)
        }
        return Tasks.forResult<Any?>(null)
    }

    /**
     * Prints groups from most to least recently used as "{key:count}". For example, two groups
     * give "GroupedLinkedMap( {a:2}, {b:0} )", with the trailing ", " removed.
     */
    override fun toString(): String {
        when (mode) {
            28 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as LinkedEntry
                var current = head.next
                var hasAtLeastOneItem = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    val values = current.values
                    builder.append(values?.size ?: 0)
                    builder.append("}, ")
                    current = current.next
                    hasAtLeastOneItem = true
                }
                if (hasAtLeastOneItem) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Only 200 to 203 count as success. Any other status, or a body that is not valid JSON, yields
     * null.
     */
    fun handleResponse(response: HttpResponse): JSONObject? {
        val code = response.code
        val message = "Settings response code was: " + code
        val logger = CrashLogger.instance
        logger.debug(message)
        val url = primary as String
        var settingsJson: JSONObject? = null
        if (code != 200 && code != 201 && code != 202 && code != 203) {
            val failure = "Settings request failed; (status: " + code + ") from " + url
            if (logger.canLog(6)) {
                Log.e("FirebaseCrashlytics", failure, null)
            }
        } else {
            val body = response.body as String
            try {
                settingsJson = JSONObject(body)
            } catch (e: Exception) {
                logger.error("Failed to parse settings JSON from " + url, e)
                logger.error("Settings response " + body, null)
            }
        }
        return settingsJson
    }

    fun getIdentity(): Identity {
        val storage = secondary as ValueHolder
        val userId = (storage.second as Properties).getProperty("user_id", null)
        val deviceId = (storage.second as Properties).getProperty("device_id", null)
        return Identity(userId, deviceId)
    }

    /**
     * A new key's entry goes just before the head, the tail, so it is the first to be evicted
     * until get() moves it. Values for one key pile up in a list, and get() and removeLast() take
     * the last one added.
     */
    fun put(key: Poolable, value: Any?) {
        val keyToEntry = secondary as HashMap<Poolable, LinkedEntry>
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = LinkedEntry(key)
            entry.next = entry
            entry.prev = entry
            // Insert the new entry right before the head, at the tail
            val head = primary as LinkedEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            keyToEntry[key] = entry
        } else {
            key.offer()
        }
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values!!.add(value)
    }

    /**
     * Releases one holder of the per-key write lock. The lock stays mapped while interestedThreads
     * is above zero. At zero it is removed and kept for reuse, up to 10 pooled locks. Releasing a
     * key that has no mapped lock fails in checkNotNull.
     */
    fun release(safeKey: String) {
        val writeLock: WriteLock = synchronized(this) {
            val lock = (primary as HashMap<String, Any?>)[safeKey]
            Preconditions.checkNotNull(lock, "Argument must not be null")
            val heldLock = lock as WriteLock
            val interestedThreads = heldLock.interestedThreads
            if (interestedThreads < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey
                            + ", interestedThreads: " + heldLock.interestedThreads
                )
            }
            heldLock.interestedThreads = interestedThreads - 1
            if (heldLock.interestedThreads == 0) {
                val removed = (primary as HashMap<String, Any?>).remove(safeKey) as WriteLock
                if (removed != heldLock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + heldLock
                                + ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                val lockPool = secondary as SharedHelper
                synchronized(lockPool.items as ArrayDeque<Any?>) {
                    if ((lockPool.items as ArrayDeque<Any?>).size < 10) {
                        (lockPool.items as ArrayDeque<Any?>).offer(removed)
                    }
                }
            }
            heldLock
        }
        // The unlock runs after the monitor on this is left, so the map's monitor is not held
        // while the lock is released.
        writeLock.lock.unlock()
    }

    /**
     * Scans from the tail, the least recently used group, towards the head. It pops the newest
     * value of the first group that yields a non-null value. Returns null once only the head is
     * left.
     */
    fun removeLast(): Any? {
        val head = primary as LinkedEntry
        var last = head.prev
        while (true) {
            if (last == head) {
                return null
            }
            val values = last.values
            val size = values?.size ?: 0
            var removed: Any? = null
            if (size > 0) {
                removed = last.values!!.removeAt(size - 1)
            }
            if (removed != null) {
                return removed
            }
            // The entry is empty, so it is unlinked and its key is recycled
            val previous = last.prev
            previous.next = last.next
            last.next.prev = previous
            val keyToEntry = secondary as HashMap<Any?, Any?>
            val key = last.key
            keyToEntry.remove(key)
            (key as Poolable).offer()
            last = last.prev
        }
    }
}
