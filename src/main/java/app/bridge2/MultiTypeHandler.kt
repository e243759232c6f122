/*
 * Adapts a single wrapped object to a set of callback interfaces, with the integer tag picking the
 * branch wherever one interface method has several variants. Each secondary constructor builds the
 * wrapped object and fixes the tag. Most methods cast value to the one type they expect, so a
 * method throws ClassCastException unless the instance came from the matching constructor. The
 * wrapped object can be a meta-data Bundle for the session getters, a settings File read as JSON,
 * a Gson type or constructor used to build instances, an AtomicLong that numbers list items, or a
 * TextInputPlugin. The text-input methods share the plugin's restart-pending flag: setupEditing
 * raises it, and the next setEditingValue or setFocus restarts input and clears it.
 */
package app.bridge2

import items.AdapterItem
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.autofill.AutofillValue
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.valnetec.cooking.databinding.CommentBinding as ActivityCommentBinding
import com.valnetec.cooking.databinding.HistoryBinding as ActivityHistoryBinding
import com.valnetec.cooking.databinding.ActivityInterstitialBinding
import com.valnetec.cooking.databinding.ActivitySearchBinding
import com.valnetec.cooking.databinding.QuestDetailsBinding
import com.valnetec.cooking.databinding.TransferRequestBinding
import callbacks.ResultCallback
import io.flutter.plugin.common.BinaryMessenger.BinaryMessageHandler
import io.flutter.plugin.common.JSONMethodCodec as JsonMethodCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.StringCodec
import com.valnetec.cooking.ui.home.inspiration.SearchActivity
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import com.valnetec.cooking.ui.home.quest.InterstitialActivity
import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity
import com.valnetec.cooking.ui.home.quest.transfer.TransferRequestActivity
import com.valnetec.cooking.ui.home.review.ReviewFragment
import com.valnetec.cooking.ui.home.reward.HistoryActivity
import com.facebook.FacebookSdk
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import common.IoUtils
import app.deferred.DeferredComponentHandler
import event.RefreshEvent
import functions.Action
import reactive.Consumer2
import geometry.InteractionTracker
import app.channel.handlers.ChannelHandler
import io.flutter.embedding.android.FlutterView
import io.flutter.plugin.editing.ListenableEditingState
import io.flutter.plugin.editing.TextInputPlugin
import kotlinx.coroutines.launch
import listener.ContentAlphaListener
import io.flutter.plugin.common.BinaryMessenger.BinaryReply
import io.flutter.plugin.common.BinaryMessenger as DartMessenger
import observers.ItemObserver
import org.json.JSONException
import org.json.JSONObject
import params.MapBuilder
import com.google.gson.internal.reflect.ReflectionHelper as ReflectionUtils
import reporting.ErrorReporter
import app.reward.RewardViewModel
import io.flutter.plugin.common.MethodChannel
import app.plotline.SdkBridge
import settings.ListenerHost
import signals.Signal
import storage.FileStore
import io.flutter.plugin.editing.TextInputPlugin.InputTarget
import tracking.SessionEventListener
import app.util2.setGone
import app.util2.setVisible
import io.flutter.embedding.engine.systemchannels.TextInputChannel.TextEditState as EditingState
import widget.LocalizationProvider
import io.flutter.plugin.common.MethodChannel.Result as MethodResult
import io.flutter.embedding.engine.systemchannels.TextInputChannel.Configuration as PlaceholderType
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.Collections
import java.util.EnumSet
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Shared handler whose behaviour is chosen by [tag]; [value] is the object each variant works on.
class MultiTypeHandler(
    val value: Any?,
    val tag: Int
) : ListenerHost, ObjectConstructor<Any?>, BinaryMessageHandler, ContentAlphaListener, Consumer2<Any>, SessionEventListener, Action, ItemObserver, ResultCallback, MethodCallHandler {

    /**
     * The builder's values are copied into a new HashMap before being wrapped read-only, so later
     * changes to the builder do not reach this map.
     */
    constructor(builder: MapBuilder) : this(Collections.unmodifiableMap(HashMap(builder.values)), 5)
    /**
     * The wrapped value is the MethodChannel, not the messenger: the channel is created with the
     * JSON codec and already has its SdkBridge handler attached when construction finishes.
     */
    constructor(messenger: DartMessenger) : this(
        kotlin.run {
            val handler = SdkBridge(22)
            val channel = MethodChannel(messenger, "flutter/navigation", JsonMethodCodec.INSTANCE)
            channel.setMethodCallHandler(handler)
            channel
        },
        29
    )
    /**
     * Applications without meta-data fall back to Bundle.EMPTY, so the session getters below
     * return null instead of failing on a null bundle.
     */
    constructor(context: Context) : this(context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle.EMPTY, 16)
    constructor(fileStore: FileStore) : this(File(fileStore.rootDir as File, "com.crashlytics.settings.json"), 13)
    /**
     * Tag 6 wraps a SharedPreferences instance, tag 19 wraps a counter that starts at -2 for
     * assignIds, and every other tag gets an empty HashSet.
     */
    constructor(tag: Int) : this(when (tag) {
        6 -> FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
        19 -> AtomicLong(-2L)
        else -> HashSet<Any?>()
    }, tag)

    /**
     * Each session getter returns null when its key is absent, so a caller can tell an unset
     * option from an explicit false or zero.
     */
    override fun getSessionsEnabled(): Boolean? {
        val bundle = value as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) bundle.getBoolean("firebase_sessions_enabled") else null
    }

    override fun getSessionRestartTimeout(): Duration? {
        val bundle = value as Bundle
        // The stored int is read as seconds, so a meta-data value of 1800 becomes a Duration of 30
        // minutes.
        return if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            bundle.getInt("firebase_sessions_sessions_restart_timeout").toDuration(DurationUnit.SECONDS)
        } else null
    }

    override fun getSamplingRate(): Double? {
        val bundle = value as Bundle
        return if (bundle.containsKey("firebase_sessions_sampling_rate")) bundle.getDouble("firebase_sessions_sampling_rate") else null
    }

    /**
     * Tag 7 allocates without calling any constructor, tag 8 builds an empty EnumSet, and every
     * other tag calls a stored no-argument constructor.
     */
    override fun construct(): Any? {
        return when (tag) {
            7 -> {
                val cls = value as Class<*>
                try {
                    UnsafeAllocator.INSTANCE.newInstance(cls)
                } catch (exception: Exception) {
                    throw RuntimeException("Unable to create instance of $cls. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", exception)
                }
            }
            8 -> {
                val type = value as Type
                // Only a parameterized type such as EnumSet<Color> can supply the enum class, so a
                // raw EnumSet fails here.
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                // The first type argument must itself be a Class; a wildcard or type variable
                // yields null and takes the exception branch below. For EnumSet<Color> the result
                // is EnumSet.noneOf(Color), which is empty.
                val klass = type.actualTypeArguments[0].takeIf { it is Class<*> } as? Class<*>
                if (klass != null) {
                    EnumSet.noneOf(klass as Class<Nothing>)
                } else {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
            }
            else -> {
                val constructor = value as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (exception: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '${ReflectionUtils.constructorToString(constructor)}' with no args", exception)
                } catch (exception: InvocationTargetException) {
                    throw RuntimeException("Failed to invoke constructor '${ReflectionUtils.constructorToString(constructor)}' with no args", exception.cause)
                } catch (exception: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", exception)
                }
            }
        }
    }

    override suspend fun provideValue() {
    }

    override fun onSessionEvent(text1: String?, text2: String?, text3: String?, flag1: Boolean, flag2: Boolean, text4: String?, text5: String?) {
        (value as ErrorReporter).report()
    }

    override fun onMessage(message: ByteBuffer?, reply: BinaryReply?) {
        StringCodec.INSTANCE.decodeMessage(message)
        (value as DartMessenger).javaClass
    }

    /**
     * Only items still marked with -1 receive an id. The counter starts at -2, so the first new id
     * is -3, then -4, and so on; ids stay negative and never reuse -1. The list is changed in
     * place, and the same list is returned.
     */
    fun assignIds(list: List<AdapterItem>): List<AdapterItem> {
        val size = list.size
        for (index in 0 until size) {
            val item = list[index]
            if (item.identifier == -1L) {
                item.identifier = (value as AtomicLong).decrementAndGet()
            }
        }
        return list
    }

    override fun onMethodCall(call: MethodCall, result: MethodResult) {
        val currentValue = value
        when (tag) {
            27 -> (currentValue as DeferredComponentHandler).javaClass
            else -> {
                val channelHandler = (currentValue as ChannelHandler)
                // Calls are handled only while the handler has a target; the target is cast to
                // LocalizationProvider on each lookup.
                if (channelHandler.target != null) {
                    when (call.method as String) {
                        "Localization.getStringResource" -> {
                            val jsonObject = call.arguments as JSONObject
                            try {
                                var locale: String? = null
                                // A missing "key" makes getString throw JSONException, which is
                                // reported to Dart as an "error" result. "locale" is optional and
                                // stays null when absent.
                                val key = jsonObject.getString("key")
                                if (jsonObject.has("locale")) {
                                    locale = jsonObject.getString("locale")
                                }
                                result.success((channelHandler.target as LocalizationProvider).getStringResource(key, locale))
                            } catch (jsonException: JSONException) {
                                result.error("error", jsonException.message, null)
                            }
                        }
                        else -> result.notImplemented()
                    }
                }
            }
        }
    }

    fun setCommentShadowVisible(visible: Boolean) {
        with(value as CommentActivity) {
            if (visible) {
                (binding as ActivityCommentBinding).commentShadow.setVisible()
            } else {
                (binding as ActivityCommentBinding).commentShadow.setGone()
            }
        }
    }

    /**
     * Returns null when the file is missing or its contents cannot be read or parsed; failures are
     * logged, never thrown. The stream is handed to closeOrLog in finally whether or not reading
     * succeeded.
     */
    fun readCachedSettings(): JSONObject? {
        // Levels 3 and 2 are Android's DEBUG and VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var inputStream: FileInputStream? = null
        var jsonObject: JSONObject? = null
        try {
            val file = value as File
            if (file.exists()) {
                inputStream = FileInputStream(file)
                jsonObject = JSONObject(IoUtils.streamToString(inputStream))
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
            }
        } catch (exception: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exception)
        } finally {
            IoUtils.closeOrLog(inputStream, "Error while closing settings cache file.")
        }
        return jsonObject
    }

    /**
     * The old editable's listener is removed before mEditable is replaced, and the listener is
     * re-added at the end, so only the new editing state notifies the plugin.
     */
    fun setupEditing(clientId: Int, configuration: PlaceholderType) {
        with(value as TextInputPlugin) {
            notifyViewExited()
            this.configuration = configuration
            inputTarget = InputTarget(2, clientId)
            mEditable.removeEditingStateListener(this)
            val textConfiguration = configuration.autofill
            val editState = textConfiguration?.editState as EditingState?
            mEditable = ListenableEditingState(editState, mView)
            // Without autofill information the map is cleared to null. Without a field group, the
            // configuration is keyed by the hash of its own unique identifier. Otherwise each
            // field that has autofill is keyed by its identifier's hash, and its current text is
            // pushed to the autofill manager; fields without autofill are skipped.
            if (textConfiguration == null) {
                autofillConfiguration = null
            } else {
                autofillConfiguration = SparseArray()
                val fields = configuration.fields
                if (fields == null) {
                    autofillConfiguration.put((textConfiguration.uniqueIdentifier as String).hashCode(), configuration)
                } else {
                    for (placeholderType in fields) {
                        val fieldAutofill = placeholderType.autofill ?: continue
                        autofillConfiguration.put((fieldAutofill.uniqueIdentifier as String).hashCode(), placeholderType)
                        afm.notifyValueChanged(mView, (fieldAutofill.uniqueIdentifier as String).hashCode(), AutofillValue.forText((fieldAutofill.editState as EditingState).text))
                    }
                }
            }
            // Raising the flag makes the next setEditingValue restart the input method for the new
            // client.
            mRestartInputPending = true
            if (inputTarget.type == 3) {
                isInputConnectionLocked = false
            }
            // The last client rectangle is cleared so bounds from the previous client are not
            // reused.
            lastClientRect = null
            mEditable.addEditingStateListener(this)
        }
    }

    /**
     * The transform is a column-major 4x4 matrix. Entries 12, 13 and 15 hold the projected origin,
     * and entries 3, 7 and 15 equal to 0, 0 and 1 mean there is no perspective. bounds is laid out
     * as left, right, top, bottom. It starts as the projected origin, and the tracker, which
     * shares the array, then receives the other three corners of the width-by-height box.
     */
    fun updateEditableBounds(width: Double, height: Double, transform: DoubleArray) {
        with(value as TextInputPlugin) {
            val bounds = DoubleArray(4)
            val isAffine = transform[3] == 0.0 && transform[7] == 0.0 && transform[15] == 1.0
            val x = transform[12]
            val w = transform[15]
            bounds[0] = x / w
            bounds[1] = bounds[0]
            bounds[2] = transform[13] / w
            bounds[3] = bounds[2]
            val tracker = InteractionTracker(isAffine, transform, bounds, 7)
            tracker.addPoint(width, 0.0)
            tracker.addPoint(width, height)
            tracker.addPoint(0.0, height)
            val density = mView.context.resources.displayMetrics.density
            // Left and top are truncated while right and bottom are rounded up, so the rectangle
            // covers partial pixels. For example, a right edge of 10.2 at density 2 gives 20.4,
            // which becomes 21.
            lastClientRect = Rect((bounds[0] * density).toInt(), (bounds[2] * density).toInt(), Math.ceil(bounds[1] * density).toInt(), Math.ceil(bounds[3] * density).toInt())
        }
    }

    fun setEditingValue(state: EditingState) {
        with(value as TextInputPlugin) {
            val view = mView
            // The composing-region comparison runs only when no restart is already pending and the
            // previous state has a non-empty composing range. It keeps the restart only when the
            // composing text changed. For example, a previous region 2..5 holding "abc" and a new
            // region 0..3 holding "abc" count as unchanged, so no restart happens.
            if (!mRestartInputPending) {
                mLastKnownFrameworkTextEditingState?.let { inputValue ->
                    if (inputValue.composingStart >= 0 && inputValue.composingEnd > inputValue.composingStart) {
                        val inputRange = inputValue.composingEnd - inputValue.composingStart
                        val editingValue = state.composingEnd - state.composingStart
                        // Input is restarted only when the composing text actually changed.
                        var isUnchanged : Boolean =
                        inputRange == editingValue && (0 until inputRange).all { inputValue.text[it + inputValue.composingStart] == state.text[it + state.composingStart]}

                        mRestartInputPending = !isUnchanged
                    }
                }
            }
            // The new state is remembered first, so the next call compares against it. The restart
            // comes after the editable is updated, so the input method sees the new text.
            mLastKnownFrameworkTextEditingState = state
            mEditable.setEditingState(state)
            if (mRestartInputPending) {
                mImm.restartInput(view)
                mRestartInputPending = false
            }
        }
    }

    fun setFocus(clientId: Int, show: Boolean) {
        with(value as TextInputPlugin) {
            // Showing focuses the view and restarts input at once, which uses up any pending
            // restart. Hiding drops the last input connection.
            if (show) {
                val view = mView
                view.requestFocus()
                inputTarget = InputTarget(3, clientId)
                mImm.restartInput(view)
                mRestartInputPending = false
            } else {
                inputTarget = InputTarget(4, clientId)
                lastInputConnection = null
            }
        }
    }

    /**
     * Forwards the shared Signal.INSTANCE to the wrapped consumer.
     */
    override fun run() {
        (value as Consumer2<Any>).accept(Signal.INSTANCE)
    }

    override fun accept(event: Any) {
        // Tag 18 expects a Unit event and starts the swipe-left animation only while the
        // fragment's view is active. Any other tag reloads the user in the view model's scope on a
        // RefreshEvent and ignores every other event.
        when (tag) {
            18 -> {
                event as Unit
                with(value as ReviewFragment) {
                    if (isViewActive) {
                        lifecycleScope.launch { animateSwipeLeft() }
                    }
                }
            }
            else -> if (event is RefreshEvent) {
                val viewModel = value as RewardViewModel
                viewModel.viewModelScope.launch { viewModel.loadUser() }
            }
        }
    }

    /**
     * The overlay's alpha is the fraction scaled by 0.6, so it never exceeds 60 percent opacity; a
     * fraction of 0.5 gives 0.3. Any tag not listed treats value as a HistoryActivity.
     */
    override fun setContentAlpha(fraction: Float) {
        when (tag) {
            2 -> with(value as SearchActivity) {
                (binding as ActivitySearchBinding).searchBackground.setAlpha(fraction * 0.6f)
            }
            12 -> with(value as InterstitialActivity) {
                (binding as ActivityInterstitialBinding).interstitialOverlay.setAlpha(fraction * 0.6f)
            }
            15 -> with(value as QuestDetailsActivity) {
                (binding as QuestDetailsBinding).questDetailsOverlay.setAlpha(fraction * 0.6f)
            }
            17 -> with(value as TransferRequestActivity) {
                (binding as TransferRequestBinding).transferRequestBackground.setAlpha(fraction * 0.6f)
            }
            else -> with(value as HistoryActivity) {
                (binding as ActivityHistoryBinding).dimView.setAlpha(fraction * 0.6f)
            }
        }
    }
}
