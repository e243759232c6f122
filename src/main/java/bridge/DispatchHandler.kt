/*
 * Routes many unrelated callback interfaces through one class: each instance holds an integer kind
 * and a target, and every callback casts target to the type it needs. The consumer, predicate,
 * method-channel and slide callbacks branch on kind, while the rest ignore kind and assume one
 * fixed target type. The list-update callbacks convert local positions into positions in the
 * shared adapter through itemOffset. The Flutter handlers decode channel arguments, act on the
 * activity or accessibility layer reached through target, and then reply. The three task listeners
 * share one latch created by the kind-only constructor.
 */
package bridge

import adapters.ItemHolderArg
import adapters.UpdateHelper
import adapters.refreshItem
import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.util.SparseArray
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.collection.ArraySet
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ListUpdateCallback
import swipe.SlideListener as ConfettiView
import callbacks.ListenerHost
import valbetro.CameraState
import app.channel.handlers.ChannelHandler
import app.home.HomeViewModel
import com.valnetec.cooking.ui.home.HomeActivity
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment
import com.valnetec.cooking.ui.home.inspiration.RecipePagerSlideActivity
import com.valnetec.cooking.ui.home.inspiration.SearchFragment
import com.valnetec.cooking.ui.home.inspiration.SearchMode
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import com.valnetec.cooking.ui.home.quest.details.RaffleActivity
import com.valnetec.cooking.ui.home.review.ReviewFragment
import com.valnetec.cooking.ui.home.reward.FollowListActivity
import com.valnetec.cooking.ui.home.reward.RewardFragment
import com.valnetec.cooking.ui.home.social.UserProfileActivity
import app.profile.UserProfileViewModel
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.facebook.appevents.i
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.safedk.android.utils.Logger
import cursor.CursorChannel
import items.FamilyResults
import app.user.KeyDispatcher
import io.flutter.plugin.common.BinaryMessenger as EngineMessenger
import entries.Item
import events.UserAvatarEvent as AvatarChangedEvent
import events.ClearQuestEvent
import events.FollowChangedEvent
import challenge.ChallengeArgs as LaunchArgsEvent
import events.QuestsUpdatedEvent
import fallback.DefaultSettingsTransform
import campaigns.FlowData
import io.flutter.embedding.android.FlutterActivity
import items.ListItem
import coroutines.internal.CoroutineLauncher
import io.flutter.plugin.common.BinaryMessenger.BinaryMessageHandler as BinaryHandler
import io.flutter.plugin.common.BasicMessageChannel
import messaging.Collector
import io.flutter.plugin.common.BinaryMessenger as MessageHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.BinaryMessenger.BinaryReply as ReplyCallback
import io.flutter.plugin.common.BinaryMessenger.TaskQueueOptions
import io.reactivex.rxjava3.core.Notification
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import predicates.ItemPredicate
import io.flutter.plugin.common.BinaryMessenger.TaskQueue
import app.quest.QuestViewModel
import reactive.Consumer2
import results.ClipboardFormat
import app.widget.Dispatcher
import io.flutter.plugin.common.MethodChannel.Result as MethodResult
import app.callbacks.RefreshCoroutine
import app.reward.FetchUserRewardsCoroutine
import app.flow2.SdkState
import sdk.ToggleController
import com.mikepenz.fastadapter.select.SelectExtension
import settings.Settings
import settings.SettingsJsonTransform
import system.PlatformController
import time.Clock
import android.widget.CompoundButton as ToggleButton
import tracking.Analytics
import tracking.SettingsV3Transform
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CountDownLatch

// One instance serves a single callback; `kind` selects which one and `target` holds what it works on.
class DispatchHandler private constructor(
    val kind: Int,
    var target: Any?
) : ConfettiView,
    OnSuccessListener<Any?>,
    OnFailureListener,
    OnCanceledListener,
    Consumer2<Any>,
    ListenerHost,
    ListUpdateCallback,
    AdViewParentApi,
    ObjectConstructor<Any>,
    ItemPredicate,
    Item,
    Collector,
    MessageHandler,
    BasicMessageChannel.MessageHandler<Any?>,
    MethodCallHandler {

    /**
     * Takes the same two values in target-then-kind order and forwards them, so both argument
     * orders build the same instance.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)

    /**
     * Sets kind to 7 for the list-update callbacks, whose methods cast target to FamilyResults
     * whatever the kind.
     */
    constructor(adapter: FamilyResults) : this(7, adapter)

    /**
     * When only a kind is given, the target is created here: kind 12 gets null, 21 a SparseArray,
     * 24 an ArrayDeque, and every other kind a CountDownLatch of count one. The task listeners
     * count that latch down, so a thread waiting on it is released by the first task outcome.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        12 -> null
        21 -> SparseArray<Any>()
        24 -> ArrayDeque<Any>()
        else -> CountDownLatch(1)
    })

    /**
     * Logs a videoWatched analytics event for the FlowData in target, passing str through as the
     * value and the user id as it stands, which may be null. No event is sent when the app key or
     * the flow id is null or empty. For example, app key "k" with id "f1" logs an event, while id
     * "" logs nothing.
     */
    override fun logVideoWatched(str: String) {
        val appKey = SdkState.getInstance().appKey as String?
        val userId = SdkState.getInstance().userInfo.userId as String?
        if (appKey != null && appKey.isNotEmpty()) {
            // The cast happens only after the app-key check, so with no app key set this method
            // returns before target is ever read.
            val flowData: FlowData = target as FlowData
            val id = flowData.id

            if (id != null && id.isNotEmpty()) {
                Analytics.logEvent(appKey, flowData.id, userId, "videoWatched", str, java.lang.Boolean.FALSE, null, null)
            }
        }
    }

    /**
     * Consumer entry point shared by many kinds. Each branch casts target to the screen or model
     * it updates. Several branches test the data's class, because one subscription can deliver
     * more than one event type and unmatched events are ignored.
     */
    override fun accept(data: Any) {
        val obj = this.target
        when (this.kind) {
            1 -> {
                // The announcement's deep link takes the home's deep-link route.
                val link = data as String?
                if (link != null) ((obj as HomeActivity).viewModel as HomeViewModel).deepLinkLiveData.value = android.net.Uri.parse(link)
            }
            // Kind 3 handles two events. A ClearQuestEvent wipes the fragment's quest, recipe name
            // and image. A launch-args event is handed to the fragment.
            3 -> {
                val fragment = obj as ValbeTroFragment
                if (data is ClearQuestEvent) {
                    // When quest and recipe name are both already null, nothing is touched, so
                    // repeated clear events leave the current camera state alone.
                    if (fragment.quest != null || fragment.recipeName != null) {
                        fragment.quest = null
                        fragment.recipeName = null
                        fragment.recipeImage = null
                        // Without camera permission the fields are still cleared, but the state is
                        // not switched to capture and the UI is not redrawn.
                        if (fragment.hasCameraPermissions()) {
                            fragment.currentState = CameraState.CAPTURE
                            fragment.updateUi(null)
                        }
                    }
                } else if (data is LaunchArgsEvent) {
                    fragment.handleLaunchArgs(data)
                }
            }
            // Kind 6 ignores the emitted value. Any emission switches the search into suggestion
            // mode, but only while the search field has focus.
            6 -> {
                val searchFragment = obj as SearchFragment
                if (searchFragment.binding!!.searchFieldEt.hasFocus()) {
                    searchFragment.searchMode = SearchMode.SUGGEST
                }
            }
            11 -> {
                val text = data as CharSequence
                val binding = (obj as CommentActivity).binding
                // Send is enabled only for non-empty text: "" has length 0 and disables it, and
                // "a" enables it.
                binding.commentSend.isEnabled = text.length > 0
            }
            // Kind 14 merges updated cooked counts into the view model's regular and sponsored
            // quest lists, then publishes the combined list. A null or empty update list reloads
            // all quests instead.
            14 -> {
                if (data is QuestsUpdatedEvent) {
                    val updated = data.quests
                    val vm = obj as QuestViewModel
                    if (!updated.isNullOrEmpty()) {
                        for (quest in updated as List<Quest>) {
                            // Only the first quest with the same id takes the new count.
                            vm.quests?.firstOrNull { it.id == quest.id }?.cookedSize = quest.cookedSize
                            // Sponsored quests are matched on their own, so a quest present in
                            // both lists gets the new count in each.
                            vm.sponsoredQuests?.firstOrNull { it.id == quest.id }?.cookedSize = quest.cookedSize
                        }

                        // The list is combined once after every count is applied, so observers
                        // receive a single update per event.
                        val list = vm.combineQuests()
                        vm.questsLiveData.value = list
                    } else {
                        vm.loadQuests()
                    }
                }
            }
            // Kind 20 starts a refresh coroutine in the fragment's lifecycle scope only while its
            // view is active, so events that arrive with no view do nothing.
            20 -> {
                val fragment = obj as ReviewFragment
                if (fragment.isViewActive) {
                    CoroutineLauncher.launch(
                        fragment.lifecycleScope,
                        null,
                        0,
                        RefreshCoroutine(fragment),
                        3
                    )
                }
            }
            // Kind 22 copies the new follow state into the activity's current view state and
            // refreshes the item for the selected tab. When there is no view state, the event is
            // dropped.
            22 -> {
                if (data is FollowChangedEvent) {
                    val activity = obj as FollowListActivity
                    val item = activity.viewState
                    if (item != null) {
                        item.data.follow = data.follow
                        UpdateHelper.refreshItem(activity.adapter.itemAdapter, activity.selectedTab)
                    }
                }
            }
            // Kind 23 has two paths. A follow change refetches user rewards in the view model's
            // scope, so the fetch is not tied to the fragment's view. An avatar change reloads the
            // profile picture.
            23 -> {
                val fragment = obj as RewardFragment
                if (data is FollowChangedEvent) {
                    val viewModel = fragment.viewModel

                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        null,
                        0,
                        FetchUserRewardsCoroutine(viewModel, true, null),
                        3
                    )
                } else if (data is AvatarChangedEvent) {
                    val userProfilePic = fragment.binding!!.userProfilePic

                    // Loads the profile picture view from an avatar URL that ends with the event's
                    // user id followed by /avatar.
                    i.H(
                        userProfilePic,
                        "https://api.app.example/users/" + data.id + "/avatar",
                        null,
                        null,
                        null,
                        false,
                        null,
                        126
                    )
                }
            }
            // Kind 25 reloads only the user part of the profile on any follow change, whatever the
            // new follow state is.
            25 -> {
                if (data is FollowChangedEvent) {
                    val userProfileActivity = obj as UserProfileActivity
                    (userProfileActivity.viewModel as UserProfileViewModel).loadUserData(userOnly = true)
                }
            }
            else -> {
                // Every other kind treats the value as an error. It is wrapped in an error
                // Notification and passed to the consumer held in target, so failures reach that
                // consumer in the same notification form as other signals.
                val error = data as Throwable
                // Throws a NullPointerException with this message when the error is null, before
                // any notification is built.
                Objects.requireNonNull(error, "error is null")
                val notification = Notification.createOnError<Any>(error)
                (obj as Consumer2<Any>).accept(notification)
            }
        }
    }

    /**
     * Kind 12 matches when the position is not -1 and the ArraySet in target has entries. Any
     * other kind deselects the item through the SelectExtension in target and returns false, so
     * that predicate matches nothing and acts only through the deselect.
     */
    override fun test(lastParentAdapter: ItemHolderArg, item: ListItem, position: Int): Boolean {
        when (kind) {
            12 -> {
                return position != -1 && !(this.target as ArraySet<*>).isEmpty()
            }
            else -> {
                (this.target as SelectExtension<ListItem>).deselect(item, -1, null)
                return false
            }
        }
    }

    /**
     * Shifts the local position by itemOffset before notifying the shared adapter. For example,
     * with 5 items before this adapter, inserting 3 items at local position 2 notifies positions 7
     * to 9. Nothing is notified while the adapter has no fastAdapter.
     */
    override fun onInserted(position: Int, count: Int) {
        val helper = (this.target as FamilyResults).fastAdapter
        if (helper != null) {
            helper.notifyAdapterItemRangeInserted(itemOffset() + position, count)
        }
    }

    /**
     * Builds an empty EnumMap for Gson from the type in target. EnumMap<Color, String> yields a
     * map keyed by Color. A raw EnumMap, or a key that is not a plain class such as a type
     * variable, throws JsonIOException.
     */
    override fun construct(): Any {
        val type = this.target as Type

        if (type !is ParameterizedType) {
            throw JsonIOException(
                "Invalid EnumMap type: " + type.toString()
            )
        }

        val actualTypeArguments =
            type.actualTypeArguments
        val type2 = actualTypeArguments[0]
        if (type2 !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }

        // The type argument written here carries no key type; the map is keyed by the class object
        // passed in.
        return enumMapOf<Nothing>(type2)
    }

    // The key type is only known at runtime.
    @Suppress("UNCHECKED_CAST")
    private fun <K : Enum<K>> enumMapOf(keyType: Class<*>): EnumMap<K, Any?> {
        return EnumMap(keyType as Class<K>)
    }

    /**
     * Uses the same offset rule as onInserted. Removing 2 items at local position 0 with an offset
     * of 4 notifies positions 4 and 5.
     */
    override fun onRemoved(position: Int, count: Int) {
        val helper = (this.target as FamilyResults).fastAdapter
        if (helper != null) {
            helper.notifyAdapterItemRangeRemoved(itemOffset() + position, count)
        }
    }

    /**
     * Forwards to the engine messenger in target unchanged. Like the other BinaryMessenger
     * overrides, it only delegates.
     */
    override fun setMessageHandler(channel: String, handler: BinaryHandler?, taskQueue: TaskQueue?) {
        (this.target as EngineMessenger).setMessageHandler(channel, handler, taskQueue)
    }

    /**
     * The payload is passed on untouched, so partial rebinds still receive it. Positions are
     * shifted by itemOffset as in the other list callbacks.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        val helper = (this.target as FamilyResults).fastAdapter
        if (helper != null) {
            helper.notifyAdapterItemRangeChanged(itemOffset() + position, count, payload)
        }
    }

    /**
     * Both fromPosition and toPosition are shifted by itemOffset.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        // Extensions are told of the move before the adapter itself, and all of them get the
        // already shifted positions. For example, with an offset of 3, moving 0 to 2 is reported
        // as 3 to 5.
        val helper: UpdateHelper? = (this.target as FamilyResults).fastAdapter
        if (helper != null) {
            val from = itemOffset() + fromPosition
            val to = itemOffset() + toPosition
            for (extension in helper.extensions) {
                extension.notifyAdapterItemMoved(from, to)
            }
            helper.notifyItemMoved(from, to)
        }
    }

    /**
     * Kind 28 serves the mouse cursor channel held in target. Any other kind serves the platform
     * channel of a ChannelHandler. Both ignore a call when their handler is not set.
     */
    override fun onMethodCall(call: MethodCall, result: MethodResult) {
        when (kind) {
            28 -> {
                val channel = target as CursorChannel
                if (channel.handler != null) {
                    val method = call.method
                    try {
                        // Only activateSystemCursor is acted on here. The kind argument is passed
                        // through as a string or null.
                        if (method == "activateSystemCursor") {
                            val arguments = call.arguments as HashMap<*, *>
                            val cursorKind = arguments["kind"] as String?
                            try {
                                (channel.handler as Dispatcher).activateSystemCursor(cursorKind)
                            } catch (e2: Exception) {
                                // The return keeps success from also being sent after this error,
                                // since a method result accepts a single reply.
                                result.error("error", "Error when setting cursors: " + e2.message, null)
                                return
                            }
                            result.success(java.lang.Boolean.TRUE)
                        }
                    } catch (e: Exception) {
                        // This outer catch also covers the argument casts, for example arguments
                        // that are not a HashMap.
                        result.error("error", "Unhandled error: " + e.message, null)
                    }
                }
            }
            else -> {
                val channel = this.target as ChannelHandler
                if (channel.platformHandler != null) {
                    val method = call.method
                    val args = call.arguments
                    try {
                        // Each branch below replies with success or an error, and unknown method
                        // names get notImplemented. A JSON failure that a branch does not catch
                        // itself reaches the outer catch.
                        when (method) {
                            "SystemSound.play" -> {
                                try {
                                    val soundType = com.mbridge.msdk.foundation.entity.o.c(args as String?)
                                    val controller = (channel.platformHandler as io.flutter.plugin.platform.l).a as PlatformController
                                    // Only the code 1 result plays a click on the decor view.
                                    // Other decoded values still reply success without a sound.
                                    if (soundType == 1) {
                                        (controller.activity as Activity).window.decorView.playSoundEffect(0)
                                    }
                                    result.success(null)
                                } catch (e3: NoSuchFieldException) {
                                    result.error("error", e3.message, null)
                                }
                            }
                            "HapticFeedback.vibrate" -> {
                                try {
                                    val feedbackType = com.mbridge.msdk.foundation.entity.o.b(args as String?)
                                    (channel.platformHandler as io.flutter.plugin.platform.l).l(feedbackType)
                                    result.success(null)
                                } catch (e3: NoSuchFieldException) {
                                    result.error("error", e3.message, null)
                                }
                            }
                            "SystemChrome.setPreferredOrientations" -> {
                                try {
                                    // The JSON list of allowed orientations is reduced to the
                                    // single value assigned to requestedOrientation.
                                    val orientation = ChannelHandler.decodeOrientations(channel, args as JSONArray)
                                    (((channel.platformHandler as io.flutter.plugin.platform.l).a as PlatformController).activity as Activity)
                                        .requestedOrientation = orientation
                                    result.success(null)
                                } catch (e3: JSONException) {
                                    result.error("error", e3.message, null)
                                } catch (e3: NoSuchFieldException) {
                                    result.error("error", e3.message, null)
                                }
                            }
                            "SystemChrome.setApplicationSwitcherDescription" -> {
                                try {
                                    val description = args as JSONObject
                                    var color = description.getInt("primaryColor")
                                    if (color != 0) {
                                        // A nonzero color is made fully opaque by setting its
                                        // alpha byte. For example, 0x00336699 becomes 0xFF336699,
                                        // while 0 is passed on as 0.
                                        color = color or 0xff000000.toInt()
                                    }
                                    val label = description.getString("label")
                                    val handler = channel.platformHandler as io.flutter.plugin.platform.l
                                    val sdkInt = Build.VERSION.SDK_INT
                                    val activity = (handler.a as PlatformController).activity as Activity
                                    // Below API 28 the constructor taking a Bitmap, here null, is
                                    // used. From API 28 the constructor taking an icon resource id
                                    // is used.
                                    if (sdkInt < 28) {
                                        activity.setTaskDescription(ActivityManager.TaskDescription(label, null, color))
                                    } else {
                                        activity.setTaskDescription(ActivityManager.TaskDescription(label, 0, color))
                                    }
                                    result.success(null)
                                } catch (e3: JSONException) {
                                    result.error("error", e3.message, null)
                                }
                            }
                            "SystemChrome.setEnabledSystemUIOverlays" -> {
                                try {
                                    val overlays = ChannelHandler.decodeSystemUiOverlays(channel, args as JSONArray)
                                    (channel.platformHandler as io.flutter.plugin.platform.l).j(overlays)
                                    result.success(null)
                                } catch (e3: JSONException) {
                                    result.error("error", e3.message, null)
                                } catch (e3: NoSuchFieldException) {
                                    result.error("error", e3.message, null)
                                }
                            }
                            "SystemChrome.setEnabledSystemUIMode" -> {
                                try {
                                    val mode = ChannelHandler.decodeSystemUiMode(channel, args as String)
                                    (channel.platformHandler as io.flutter.plugin.platform.l).k(mode)
                                    result.success(null)
                                } catch (e3: JSONException) {
                                    result.error("error", e3.message, null)
                                } catch (e3: NoSuchFieldException) {
                                    result.error("error", e3.message, null)
                                }
                            }
                            "SystemChrome.setSystemUIChangeListener" -> {
                                val controller = (channel.platformHandler as io.flutter.plugin.platform.l).a as PlatformController
                                val decorView = (controller.activity as Activity).window.decorView
                                // The new listener is built from the controller and the decor view
                                // it watches, and it replaces any listener set on that view
                                // before.
                                decorView.setOnSystemUiVisibilityChangeListener(
                                    io.flutter.plugin.platform.e_2(controller, decorView)
                                )
                                result.success(null)
                            }
                            "SystemChrome.restoreSystemUIOverlays" -> {
                                ((channel.platformHandler as io.flutter.plugin.platform.l).a as PlatformController).restoreSystemUiOverlays()
                                result.success(null)
                            }
                            "SystemChrome.setSystemUIOverlayStyle" -> {
                                try {
                                    val style = ChannelHandler.decodeSystemChromeStyle(channel, args as JSONObject)
                                    ((channel.platformHandler as io.flutter.plugin.platform.l).a as PlatformController).applySystemChromeStyle(style)
                                    result.success(null)
                                } catch (e3: JSONException) {
                                    result.error("error", e3.message, null)
                                } catch (e3: NoSuchFieldException) {
                                    result.error("error", e3.message, null)
                                }
                            }
                            "SystemNavigator.setFrameworkHandlesBack" -> {
                                val frameworkHandlesBack = args as Boolean
                                val delegate = ((channel.platformHandler as io.flutter.plugin.platform.l).a as PlatformController).delegate
                                if (delegate != null) {
                                    val activity = delegate as FlutterActivity
                                    // activity.b is checked and updated together with each
                                    // register and unregister. Repeated true calls therefore
                                    // register the callback once, and repeated false calls do not
                                    // unregister an absent one. Below API 33 nothing changes, but
                                    // the call still succeeds.
                                    if (frameworkHandlesBack && !activity.b) {
                                        if (Build.VERSION.SDK_INT >= 33) {
                                            activity.onBackInvokedDispatcher.registerOnBackInvokedCallback(0, activity.f)
                                            activity.b = true
                                        }
                                    } else if (!frameworkHandlesBack && activity.b && Build.VERSION.SDK_INT >= 33) {
                                        activity.onBackInvokedDispatcher.unregisterOnBackInvokedCallback(activity.f)
                                        activity.b = false
                                    }
                                }
                                result.success(null)
                            }
                            "SystemNavigator.pop" -> {
                                val controller = (channel.platformHandler as io.flutter.plugin.platform.l).a as PlatformController
                                val activity = controller.activity as Activity
                                // Activities that own a back-press dispatcher route through it, so
                                // their registered callbacks run. Other activities are finished
                                // directly.
                                if (activity is OnBackPressedDispatcherOwner) {
                                    activity.onBackPressedDispatcher.onBackPressed()
                                } else {
                                    activity.finish()
                                }
                                result.success(null)
                            }
                            "Clipboard.getData" -> {
                                // A null format name reads the clipboard with no format. An
                                // unknown name replies with an error and returns before the
                                // clipboard is read.
                                val formatName = args as String?
                                val format: ClipboardFormat?
                                if (formatName != null) {
                                    format = try {
                                        ClipboardFormat.fromValue(formatName)
                                    } catch (e3: NoSuchFieldException) {
                                        result.error("error", "No such clipboard content format: " + formatName, null)
                                        return
                                    }
                                } else {
                                    format = null
                                }
                                // The reply is a map holding the text when text is found, and null
                                // otherwise.
                                val text = (channel.platformHandler as io.flutter.plugin.platform.l).e(format)
                                if (text != null) {
                                    val json = JSONObject()
                                    json.put("text", text)
                                    result.success(json)
                                } else {
                                    result.success(null)
                                }
                            }
                            "Clipboard.setData" -> {
                                // getString throws JSONException when text is missing, and the
                                // outer catch reports it as a JSON error.
                                val text = (args as JSONObject).getString("text")
                                val activity = ((channel.platformHandler as io.flutter.plugin.platform.l).a as PlatformController).activity as Activity
                                (activity.getSystemService("clipboard") as ClipboardManager)
                                    .setPrimaryClip(ClipData.newPlainText("text label?", text))
                                result.success(null)
                            }
                            "Clipboard.hasStrings" -> {
                                var hasStrings = false
                                val activity = ((channel.platformHandler as io.flutter.plugin.platform.l).a as PlatformController).activity as Activity
                                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                                // hasStrings stays false when there is no clip or no description.
                                // Any text MIME type, such as text/plain or text/html, counts as
                                // strings.
                                if (clipboard.hasPrimaryClip()) {
                                    val description = clipboard.primaryClipDescription
                                    if (description != null) {
                                        hasStrings = description.hasMimeType("text/*")
                                    }
                                }
                                val json = JSONObject()
                                json.put("value", hasStrings)
                                result.success(json)
                            }
                            "Share.invoke" -> {
                                val text = args as String?
                                val controller = (channel.platformHandler as io.flutter.plugin.platform.l).a as PlatformController
                                // Builds a plain-text SEND intent and wraps it in a chooser with
                                // no title. startActivitySafely then starts the chooser from the
                                // controller's activity.
                                val intent = Intent()
                                intent.action = "android.intent.action.SEND"
                                intent.type = "text/plain"
                                intent.putExtra("android.intent.extra.TEXT", text)
                                val chooser = Intent.createChooser(intent, null)
                                startActivitySafely(controller.activity as Activity, chooser)
                                result.success(null)
                            }
                            else -> {
                                result.notImplemented()
                            }
                        }
                    } catch (e2: JSONException) {
                        // Catches JSON failures from branches without their own JSON catch, such
                        // as Clipboard.setData and Clipboard.getData.
                        result.error("error", "JSON error: " + e2.message, null)
                    }
                }
            }
        }
    }

    override fun setMessageHandler(channel: String, handler: BinaryHandler?) {
        (this.target as EngineMessenger).setMessageHandler(channel, handler, null)
    }

    override fun send(channel: String, message: ByteBuffer?) {
        (this.target as EngineMessenger).send(channel, message, null)
    }

    override fun send(channel: String, message: ByteBuffer?, callback: ReplyCallback?) {
        (this.target as EngineMessenger).send(channel, message, callback)
    }

    override fun makeBackgroundTaskQueue(options: TaskQueueOptions): TaskQueue {
        return (this.target as EngineMessenger).makeBackgroundTaskQueue(options)
    }

    /**
     * Handles the accessibility channel. Without an accessibility delegate, each message is
     * answered with null at once. Otherwise the type picks an action: tooltip and announce read
     * message from the nested data map, while tap, focus and longPress read nodeId from the top
     * level. Every path replies null, including unknown types.
     */
    override fun onMessage(data: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val dispatcher = target as KeyDispatcher
        if (dispatcher.accessibilityDelegate == null) {
            reply.reply(null)
            return
        }
        val map = data as HashMap<*, *>
        val type =
            map["type"] as String
        val payload =
            map["data"] as HashMap<*, *>?
        when (type) {
            "tooltip" -> {
                val message = payload!!["message"] as String?
                if (message != null) {
                    val delegate = dispatcher.accessibilityDelegate as io.flutter.view.a_2
                    // Older versions need the tooltip sent as an accessibility event.
                    if (Build.VERSION.SDK_INT < 28) {
                        // From API 28 on, this branch sends nothing for a tooltip.
                        val bridge = delegate.a as io.flutter.view.j
                        val accessibilityEvent = bridge.d(0, 32)
                        accessibilityEvent.text.add(message)
                        bridge.h(accessibilityEvent)
                    }
                }
            }
            "announce" -> {
                val message = payload!!["message"] as String?
                if (message != null) {
                    ((dispatcher.accessibilityDelegate as io.flutter.view.a_2).a as io.flutter.view.j).a
                        .announceForAccessibility(message)
                }
            }
            "tap" -> {
                // A missing nodeId skips the action. Tap, focus and longPress differ only in the
                // code passed with the node id.
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    ((dispatcher.accessibilityDelegate as io.flutter.view.a_2).a as io.flutter.view.j).g(nodeId, 1)
                }
            }
            "focus" -> {
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    ((dispatcher.accessibilityDelegate as io.flutter.view.a_2).a as io.flutter.view.j).g(nodeId, 8)
                }
            }
            "longPress" -> {
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    ((dispatcher.accessibilityDelegate as io.flutter.view.a_2).a as io.flutter.view.j).g(nodeId, 2)
                }
            }
            else -> {
            }
        }
        reply.reply(null)
    }

    /**
     * Unchecks the toggle first, then notifies the controller's listener with the item id. When no
     * listener is set, nothing is notified.
     */
    fun onDisableClick(toggle: ToggleButton) {
        toggle.setChecked(false)
        val controller = this.target as ToggleController
        val listener = controller.listener
        if (listener != null) {
            listener.onAction(controller.item.id, null, null, false, true, null, null)
        }
    }

    /**
     * Same steps as onDisableClick, except the toggle is set to checked.
     */
    fun onEnableClick(toggle: ToggleButton) {
        toggle.setChecked(true)
        val controller = this.target as ToggleController
        val listener = controller.listener
        if (listener != null) {
            listener.onAction(controller.item.id, null, null, false, true, null, null)
        }
    }

    /**
     * Cancellation, failure and success all count down the same latch, so a waiter resumes on
     * whichever outcome comes first. Later calls leave the count at zero.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    /**
     * Passes the configuration change on to the AdView held in target.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(target as AdView, configuration)
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(tResult: Any?) {
        (target as CountDownLatch).countDown()
    }

    // Number of items placed before this adapter's own items.
    fun itemOffset(): Int {
        val adapter: FamilyResults = this.target as FamilyResults
        val helper = adapter.fastAdapter
        // Returns zero while the adapter has no fastAdapter. Otherwise it returns the number of
        // items in adapters ordered before this one; for example, two earlier adapters holding 3
        // and 4 items give 7.
        return if (helper != null) helper.getPreItemCountByOrder(adapter.order) else 0
    }

    /**
     * Cancels the cache's timer and marks it paused. resumeRecording does the same cancel but
     * clears the flag.
     */
    fun pauseRecording() {
        val cache: NoopCache = target as NoopCache
        cache.timer.cancel()
        cache.isPaused = true
    }

    @Throws(JSONException::class)
    fun parseSettings(settingsJson: JSONObject): Settings {
        // getInt throws JSONException when settings_version is missing, and it propagates to the
        // caller as declared.
        val settingsVersion = settingsJson.getInt("settings_version")

        val settingsJsonTransform: SettingsJsonTransform

        // Only version 3 has its own transform. Any other version, such as 2 or 4, logs an error
        // and falls back to the default transform.
        when (settingsVersion) {
            3 -> {
                settingsJsonTransform = SettingsV3Transform(18)
            }
            else -> {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". Using default settings values.",
                    null
                )
                settingsJsonTransform = DefaultSettingsTransform(18)
            }
        }

        // The Clock held in target is handed to the transform together with the JSON.
        return settingsJsonTransform.buildFromJson((target as Clock), settingsJson)
    }

    fun resumeRecording() {
        val cache: NoopCache = this.target as NoopCache
        cache.timer.cancel()
        cache.isPaused = false
    }

    /**
     * Kind 5 fades the recipe pager background and any other kind fades the raffle background.
     * Alpha is 60% of the slide offset, so an offset of 0.5 gives 0.3 and 1 gives 0.6.
     */
    override fun onSlide(offset: Float) {
        when (kind) {
            5 -> {
                (target as RecipePagerSlideActivity).binding.background.alpha = offset * 0.6f
            }
            else -> {
                (target as RaffleActivity).binding.raffleBackground.alpha = offset * 0.6f
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            // The call is logged before the null check, so a null intent is still logged even
            // though nothing is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
