/*
 * Implements many unrelated callbacks in one class: event consumers, a list predicate, a slide
 * listener, a Glide fetcher factory, Flutter method-channel handlers, a stage factory and a
 * supertype resolver. The integer kind is fixed at construction and picks the branch each
 * switching method runs. Each branch casts target to the type it acts on, so a kind must be paired
 * with a target of the matching type or the cast throws. Some secondary constructors build their
 * own target or register a Flutter MethodChannel whose handler refers back to this instance.
 * Methods that don't switch on kind use target directly.
 */
package app.util

import adapters.ItemHolderArg as ParentAdapter
import tracking.TrackingConfiguration as AnalyticsConfiguration
import android.content.ContentResolver
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.window.BackEvent
import androidx.collection.ArraySet
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.insights.db.ResultCallback
import callbacks.ReviewReloadTask
import io.flutter.plugin.common.MethodCall as ChannelCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler as ChannelCallHandler
import io.flutter.plugin.common.BinaryMessenger as Messenger
import io.flutter.plugin.common.StandardMethodCodec as StandardCodec
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.HomeActivity
import com.valnetec.cooking.ui.home.inspiration.PlaylistListFragment
import com.valnetec.cooking.ui.home.inspiration.SearchActivity
import com.valnetec.cooking.ui.home.inspiration.SearchFragment
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import com.valnetec.cooking.ui.home.quest.sponsored.QuestSponsoredActivity
import com.valnetec.cooking.ui.home.quest.transfer.ConditionsActivity
import com.valnetec.cooking.ui.home.review.ReviewFragment
import com.valnetec.cooking.ui.home.review.RulesActivity
import com.valnetec.cooking.ui.home.reward.FollowListActivity
import com.valnetec.cooking.ui.home.social.UserProfileActivity
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import coroutines.internal.CoroutineLauncher
import cursor.CursorCallHandler
import com.valnetec.cooking.databinding.CommentBinding as ActivityCommentBinding
import com.valnetec.cooking.databinding.ActivityConditionsBinding
import com.valnetec.cooking.databinding.FollowListBinding as ActivityFollowListBinding
import com.valnetec.cooking.databinding.QuestSponsoredBinding
import com.valnetec.cooking.databinding.RulesBinding as ActivityRulesBinding
import com.valnetec.cooking.databinding.UserProfileBinding as ActivityUserProfileBinding
import deps.LazyProvider
import descriptors.ClassNode
import io.flutter.embedding.engine.dart.DartExecutor as EngineExecutor
import events.FollowChangedEvent
import events.OpenProfileEvent
import events.RewardsChangedEvent
import gesture.BackGestureCallHandler
import app.channel.handlers.ChannelHandler
import imageloader.UriFetcherFactory
import items.ListItem as SelectableItem
import app.keychain.FlutterKeychain
import mapping.ClassMapper
import io.flutter.plugin.common.MethodChannel
import notifications.ValueNotification
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pipeline.SharedStage
import pipeline.Stage
import pipeline.StageContext
import pipeline.StageFactory
import pipeline.StageOwner
import pipeline.TimeWindow
import app.feed.UserItem
import reactive.Consumer2
import recipes.RecipeSearchTask
import app.reward.FetchUserRewardsCoroutine
import app.reward.FollowListViewModel
import scheduling.ScheduleCallback
import predicates.ItemPredicate
import serialization.EventTransformer
import sessions.SessionEvent
import kotlin.Unit as ReloadSignal
import support.NeighborLookup
import support.TextInputHandler
import swipe.SlideListener
import io.flutter.embedding.engine.systemchannels.TextInputChannel.TextEditState as EditingState
import io.flutter.embedding.engine.systemchannels.TextInputChannel.Configuration as InputConfiguration
import io.flutter.plugin.common.MethodChannel.Result as MethodResult
import systemchannel.SpellCheckBridge
import systemchannel.ViewCreationRequest
import systemchannel.ViewResizeRequest
import systemchannel.ViewTouch
import io.flutter.plugin.editing.TextInputPlugin.InputTarget as InputTargetState
import tracking.TrackingConfiguration
import transport.EventPriority
import transport.PayloadEncoding
import transport.TransportEvent
import transport.TransportProvider
import transportruntime.RuntimeTransportProvider
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.util.Objects

/**
 * Shared handler whose behaviour is chosen by [kind]; [target] holds the object it acts on.
 */
class DispatchHandler(@JvmField var target: Any?, @JvmField val kind: Int) : Consumer2<Any>, NeighborLookup,
    ItemPredicate, SlideListener, UriFetcherFactory, ChannelCallHandler, StageFactory, StageOwner {
    /**
     * Routes a pushed value by kind. Kinds 1, 3 and 17 check the value's type and ignore anything
     * else, while kinds 4, 5 and 13 cast unconditionally and throw on a wrong type. Any kind not
     * listed wraps the value in a ValueNotification and forwards it to target, which must itself
     * be a Consumer2.
     */
    override fun accept(value: Any) {
        when (kind) {
            1 -> {
                if (value is OpenProfileEvent) {
                    val activity = target as HomeActivity
                    // The three checks in this kind are separate ifs, not an else chain, so each
                    // value is tested against every event type in turn. A profile event switches
                    // tabs first and then stores the event on the activity.
                    activity.selectTab(R.id.navigation_profile)
                    activity.openProfileEvent = value
                }
                // A quest row whose details the home opens.
                if (value is events.QuestDetailsEvent) {
                    val activity = target as HomeActivity
                    // The quest travels under the extra key extraQuest, so the details activity
                    // must read that same key.
                    activity.startActivity(android.content.Intent(activity, com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity::class.java).putExtra("extraQuest", value.quest))
                }
                // "I cooked" on a quest: the camera tab takes the quest's recipe challenge once it shows.
                if (value is app.events.QuestEvent) {
                    val activity = target as HomeActivity
                    activity.selectTab(R.id.cameraFragment)
                    // Posting to the decor view defers the emission to a later turn of the
                    // main-thread queue. It therefore runs after the tab switch above has
                    // returned, not during it.
                    activity.window.decorView.post {
                        // The ChallengeBus is looked up through Koin at emission time. Safe calls
                        // mean a null quest or recipe sends null title and image fields instead of
                        // throwing.
                        org.koin.java.KoinJavaComponent.get<challenge.ChallengeBus>(challenge.ChallengeBus::class.java).events
                            .onNext(challenge.ChallengeArgs(value.quest?.recipe?.title, value.quest?.recipe?.image, value.quest))
                    }
                }
            }
            3 -> {
                if (value is FollowChangedEvent) {
                    val fragment = target as PlaylistListFragment
                    // Only the user rows whose user id matches are updated in place (as the
                    // fragment's follow button does). The adapter is then notified once.
                    fragment.mainAdapter.itemAdapter.adapterItems.filterIsInstance<UserItem>().forEach { item ->
                        if (item.user.id == value.userId) item.user.follow = value.follow
                    }
                    // The adapter is notified of a full data set change even when no row matched
                    // the user id.
                    fragment.mainAdapter.notifyAdapterDataSetChanged()
                }
            }
            4 -> {
                // A value that is not a CharSequence fails this cast with ClassCastException. The
                // text goes to runSearch as is, without trimming or a length check.
                val text = value as CharSequence
                (target as SearchActivity).runSearch(text)
            }
            5 -> {
                val text = value as CharSequence
                with(target as SearchFragment) {
                    // Length is measured before trimming, so it counts surrounding spaces. For
                    // example "ab" clears the results, while "  a" has length 3, passes, and
                    // searches for the trimmed query "a".
                    if (text.length <= 2)
                        clearRecipeResults()
                    else {
                        if (text.length > 2)
                            // currentSuggest holds the last trimmed query that was searched.
                            // Typing "soup" and then "soup " therefore launches only one search.
                            if (text.toString().trim() != currentSuggest) {
                                // currentSuggest is updated before the launch, so a search that
                                // fails is not retried for the same text.
                                currentSuggest = text.toString().trim()
                                val viewModel = viewModelRecipe
                                val query = text.toString().trim()
                                // The search runs in the view model's viewModelScope. The null, 0
                                // and 3 arguments are passed to the launcher unchanged.
                                CoroutineLauncher.launch(
                                    viewModel.viewModelScope, null, 0,
                                    RecipeSearchTask(viewModel, query, null), 3
                                )
                            }
                    }
                }
            }
            13 -> {
                // The cast only checks that the signal is Unit; it carries no data.
                value as ReloadSignal
                val fragment = target as ReviewFragment
                // Reloads only while the fragment's view is active. A signal that arrives at any
                // other time is dropped, not queued.
                if (fragment.isViewActive)
                    CoroutineLauncher.launch(fragment.lifecycleScope, null, 0, ReviewReloadTask(fragment, null), 3)
            }
            17 -> {
                if (value is RewardsChangedEvent) {
                    with(target as FollowListViewModel) {
                        // The cached user and rewards are cleared before the refetch starts, so no
                        // stale entries remain while FetchUserRewardsCoroutine runs.
                        user = null
                        rewards.clear()
                        CoroutineLauncher.launch(viewModelScope, null, 0, FetchUserRewardsCoroutine(this, false, null), 3)
                    }
                }
            }
            else -> {
                // A null value fails here with a NullPointerException whose message is "value is
                // null", before any wrapping happens.
                Objects.requireNonNull(value, "value is null")
                val notification = ValueNotification(value)
                (target as Consumer2<Any>).accept(notification)
            }
        }
    }

    /**
     * Adds each selected item to target, an ArraySet, so an item selected twice is stored only
     * once. Returns false for every item, whatever its state.
     */
    override fun test(lastParentAdapter: ParentAdapter, item: SelectableItem, position: Int): Boolean {
        if (item.isSelected) (target as ArraySet<Any>).add(item)
        return false
    }

    /**
     * Wraps the session event in a TransportEvent with default priority and schedules it on a
     * transport named FIREBASE_APPQUALITY_SESSION, with JSON payload encoding. target must be a
     * LazyProvider whose get() yields a RuntimeTransportProvider. A new transport is requested on
     * every call.
     */
    fun sendSession(event: SessionEvent) {
        val transportProvider = (target as LazyProvider).get() as TransportProvider
        val encoding = PayloadEncoding("json")
        val transformer = EventTransformer(this, 27)
        (transportProvider as RuntimeTransportProvider).newTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(TransportEvent(event, EventPriority.DEFAULT, null), ScheduleCallback(6))
    }

    /**
     * Builds a Glide StreamLocalUriFetcher over target, which must be the ContentResolver used to
     * open the uri.
     */
    override fun build(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*> =
        com.bumptech.glide.load.data.StreamLocalUriFetcher(target as ContentResolver, uri)

    /**
     * Opens a POST connection that Firebase Performance instruments, and returns it together with
     * its request body stream inside a PostConnection.
     */
    fun getConnection(): PostConnection {
        val configuration = target as TrackingConfiguration
        val serverUrl = configuration.serverUrl
        // Endpoint choice: a non-empty serverUrl always wins. Otherwise serverZone 2 selects the
        // second pair of hosts and any other zone the first, and in either pair useBatch picks the
        // batch path over the HTTP API path. For example, a null serverUrl with zone 2 and
        // useBatch true gives the batch URL on the second host.
        val endpoint: String = if (serverUrl != null && serverUrl.length != 0) {
            configuration.serverUrl!!
        } else if (configuration.serverZone == 2) {
            if (configuration.useBatch) "https://api.eu.amplitude.com/batch" else "https://api.eu.amplitude.com/2/httpapi"
        } else if (configuration.useBatch) {
            "https://api2.amplitude.com/batch"
        } else {
            "https://api2.amplitude.com/2/httpapi"
        }
        val url = try {
            URL(endpoint)
        } catch (e: MalformedURLException) {
            // A malformed endpoint, such as a custom serverUrl without a scheme, is rethrown as
            // IOException, so callers need catch only that one type.
            throw IOException("Attempted to use malformed url: $endpoint", e)
        }
        // The cast to HttpURLConnection assumes an http or https endpoint. A URL with any other
        // scheme throws ClassCastException here.
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.setRequestProperty("Accept", "application/json")
        connection.doOutput = true
        connection.doInput = true
        connection.connectTimeout = 15000
        connection.readTimeout = 201000
        // Fetching the output stream opens the connection, so the method, headers, flags and
        // timeouts above must all be set before this line. A connect failure surfaces here as
        // IOException.
        val outputStream = connection.outputStream
        return PostConnection(connection, outputStream, this)
    }

    /**
     * Kind 25 serves platform-view calls, kind 26 serves spell-check calls, and every other kind
     * serves text-input calls. Each branch returns without replying to result when its delegate or
     * handler is null.
     */
    override fun onMethodCall(call: ChannelCall, result: MethodResult) {
        when (kind) {
            25 -> {
                val handler = target as ChannelHandler
                if (handler.delegate == null) return
                val arguments = call.arguments
                when (call.method) {
                    "create" -> {
                        val args = arguments as Map<*, *>
                        // A missing hybrid key means false. A key that is present but not a
                        // Boolean throws ClassCastException, which the catch below does not
                        // handle.
                        val hybrid = (args.containsKey("hybrid")) && (args["hybrid"] as Boolean)
                        var params: ByteBuffer? = null
                        // params is optional. Its bytes are wrapped in a ByteBuffer, not copied,
                        // so the buffer shares the array.
                        if (args.containsKey("params")) params =
                            ByteBuffer.wrap(args["params"] as ByteArray)
                        try {
                            if (hybrid) {
                                // Hybrid creation passes zero for top, left, width and height and
                                // 3 in the display mode slot. It does not read position or size
                                // from the arguments.
                                val request = ViewCreationRequest(
                                    args["id"] as Int, args["viewType"] as String,
                                    0.0, 0.0, 0.0, 0.0,
                                    args["direction"] as Int,
                                    3, params
                                )
                                val controller =
                                    (handler.delegate as io.flutter.plugin.platform.l).a as io.flutter.plugin.platform.m
                                io.flutter.plugin.platform.m.d(19)
                                io.flutter.plugin.platform.m.a(controller, request)
                                controller.b(request, false)
                                io.flutter.plugin.platform.m.d(19)
                                // Hybrid creation replies with null rather than a texture id.
                                result.success(null)
                            } else {
                                // A missing hybridFallback means false. It selects display mode 2
                                // when true and 1 otherwise, and it alone decides whether a -2
                                // reply below is accepted.
                                val hybridFallback =
                                    args.containsKey("hybridFallback") && (args["hybridFallback"] as Boolean)
                                val displayMode = if (hybridFallback) 2 else 1
                                val id = args["id"] as Int
                                val viewType = args["viewType"] as String
                                // top and left default to 0.0 when absent, but width, height and
                                // direction are required. A missing one fails its cast, and that
                                // exception is not an IllegalStateException, so the catch below
                                // lets it through.
                                val top = if (args.containsKey("top")) args["top"] as Double else 0.0
                                val left = if (args.containsKey("left")) args["left"] as Double else 0.0
                                val textureId: Long = (handler.delegate as io.flutter.plugin.platform.l).b(
                                    ViewCreationRequest(
                                        id, viewType,
                                        top,
                                        left,
                                        args["width"] as Double,
                                        args["height"] as Double,
                                        args["direction"] as Int,
                                        displayMode, params
                                    )
                                )
                                // -2 signals that the view fell back to hybrid composition.
                                if (textureId == -2L) {
                                    if (!hybridFallback) {
                                        // A fallback the caller did not allow is treated as a
                                        // program error. The AssertionError is not caught by the
                                        // IllegalStateException handler.
                                        throw AssertionError("Platform view attempted to fall back to hybrid mode when not requested.")
                                    }
                                    // An accepted fallback replies null, so the Dart side receives
                                    // no texture id.
                                    result.success(null)
                                } else {
                                    result.success(textureId)
                                }
                            }
                        } catch (exception: IllegalStateException) {
                            // Only IllegalStateException becomes an error reply, and its message
                            // is the full stack trace. Any other exception propagates out of
                            // onMethodCall.
                            result.error("error", Log.getStackTraceString(exception), null)
                        }
                    }
                    "offset" -> {
                        val args = arguments as Map<*, *>
                        try {
                            // id, top and left are all required here. There are no defaults as in
                            // "create".
                            val id = args["id"] as Int
                            (handler.delegate as io.flutter.plugin.platform.l).f(
                                args["top"] as Double,
                                args["left"] as Double,
                                id
                            )
                            result.success(null)
                        } catch (exception: IllegalStateException) {
                            result.error("error", Log.getStackTraceString(exception), null)
                        }
                    }
                    "resize" -> {
                        val args = arguments as Map<*, *>
                        val id = args["id"] as Int
                        val width = args["width"] as Double
                        val height = args["height"] as Double
                        // No reply is sent directly on success. result is wrapped in a
                        // ResultCallback that is handed to the resize call, which answers through
                        // it. Only an IllegalStateException thrown synchronously is answered with
                        // an error here.
                        ViewResizeRequest(width, height, id).apply {
                            try {
                                (handler.delegate as io.flutter.plugin.platform.l).h(this, ResultCallback(result, 5))
                            } catch (exception: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(exception), null)
                            }
                        }
                    }
                    "clearFocus" -> {
                        // For this method the argument is the bare view id, not a map.
                        val id = arguments as Int
                        try {
                            (handler.delegate as io.flutter.plugin.platform.l).a(id)
                            result.success(null)
                        } catch (exception: IllegalStateException) {
                            result.error("error", Log.getStackTraceString(exception), null)
                        }
                    }
                    "synchronizeToNativeViewHierarchy" -> {
                        // The argument is a bare Boolean, written straight onto the controller.
                        val synchronize = arguments as Boolean
                        try {
                            ((handler.delegate as io.flutter.plugin.platform.l).a as io.flutter.plugin.platform.m)
                                .q = synchronize
                            result.success(null)
                        } catch (exception: IllegalStateException) {
                            result.error("error", Log.getStackTraceString(exception), null)
                        }
                    }
                    "touch" -> {
                        // Touch data arrives as a positional list of 16 entries, indexes 0 to 15,
                        // in the order the ViewTouch constructor takes them. Entries 5 and 6 pass
                        // through uncast, 9 and 10 are narrowed from Double to Float, and 15 is
                        // converted from any Number to Long. A shorter list throws
                        // IndexOutOfBoundsException before the try is reached.
                        val args = arguments as List<*>
                        val touch = ViewTouch(
                            args[0] as Int,
                            args[1] as Number,
                            args[2] as Number,
                            args[3] as Int,
                            args[4] as Int,
                            args[5],
                            args[6],
                            args[7] as Int,
                            args[8] as Int,
                            (args[9] as Double).toFloat(),
                            (args[10] as Double).toFloat(),
                            args[11] as Int,
                            args[12] as Int,
                            args[13] as Int,
                            args[14] as Int,
                            (args[15] as Number).toLong()
                        )
                        try {
                            (handler.delegate as io.flutter.plugin.platform.l).g(touch)
                            result.success(null)
                        } catch (exception: IllegalStateException) {
                            result.error("error", Log.getStackTraceString(exception), null)
                        }
                    }
                    "setDirection" -> {
                        val args = arguments as Map<*, *>
                        // Both id and direction must be Ints. The casts run before the try, so a
                        // bad argument is not answered with an error reply.
                        val id = args["id"] as Int
                        val direction = args["direction"] as Int
                        try {
                            (handler.delegate as io.flutter.plugin.platform.l).i(id, direction)
                            result.success(null)
                        } catch (exception: IllegalStateException) {
                            result.error("error", Log.getStackTraceString(exception), null)
                        }
                    }
                    "dispose" -> {
                        val args = arguments as Map<*, *>
                        // The view to dispose is identified only by the id in the argument map.
                        val id = args["id"] as Int

                        try {
                            (handler.delegate as io.flutter.plugin.platform.l).d(id)
                            result.success(null)
                        } catch (exception: IllegalStateException) {
                            result.error("error", Log.getStackTraceString(exception), null)
                        }
                    }
                    else -> result.notImplemented()
                }
            }
            26 -> {
                val bridge = target as SpellCheckBridge
                if (bridge.handler == null) return
                when (call.method) {
                    "SpellCheck.initiateSpellCheck" -> {
                        try {
                            // The arguments are a list of two strings, handed over together with
                            // result so the reply comes later. A failed cast or a short list is
                            // not an IllegalStateException and escapes the catch.
                            val args: ArrayList<*> = call.arguments as ArrayList<*>
                            val firstArgument = args[0] as String
                            val secondArgument = args[1] as String
                            (bridge.handler as io.flutter.plugin.editing.f).a(firstArgument, secondArgument, result)
                        } catch (e: IllegalStateException) {
                            // Unlike the platform-view branch, this error reply carries only the
                            // exception message, not a stack trace.
                            result.error("error", e.message, null)
                        }
                    }
                    else -> result.notImplemented()
                }
            }
            else -> {
                // In the text-input branch the delegate must implement TextInputHandler. Several
                // methods reach through its inputPlugin and read or write fields of Flutter's
                // TextInputPlugin directly.
                val handler = target as ChannelHandler
                if (handler.delegate == null) return
                var argJSON: JSONObject
                val args = call.arguments
                val textInputPlugin = handler.delegate as TextInputHandler
                when (call.method) {
                    "TextInput.setEditingState" -> try {
                        // Arguments here must already be org.json values. A mismatched type throws
                        // ClassCastException, which the JSONException catch does not handle.
                        argJSON = args as JSONObject
                        textInputPlugin.setEditingState(
                            EditingState
                                .fromJson(argJSON)
                        )
                        // Ack the message as successful.
                        result.success(null)
                    } catch (e: JSONException) {
                        result.error("error", e.message, null)
                    }
                    "TextInput.setClient" -> try {
                        val argsArray: JSONArray = args as JSONArray
                        // Index 0 is the client id and index 1 is its configuration object. A
                        // NoSuchFieldException raised while parsing is also caught and reported as
                        // an error.
                        val inputTypeId = argsArray.getInt(0)
                        val configuration = InputConfiguration.fromJson(
                            argsArray.getJSONObject(1)
                        )
                        textInputPlugin.setClient(inputTypeId, configuration)
                        // Ack the message as successful.
                        result.success(null)
                    } catch (e: JSONException) {
                        result.error("error", e.message, null)
                    } catch (e: NoSuchFieldException) {
                        result.error("error", e.message, null)
                    }
                    "TextInput.setPlatformViewClient" -> {
                        try {
                            argJSON = args as JSONObject
                            // platformViewId is required, while usesVirtualDisplay defaults to
                            // false when absent.
                            val platformViewId = argJSON.getInt("platformViewId")
                            textInputPlugin.setPlatformViewClient(
                                platformViewId,
                                argJSON.optBoolean("usesVirtualDisplay", false)
                            )
                            // Ack the message as successful.
                            result.success(null)
                        } catch (e: JSONException) {
                            result.error("error", e.message, null)
                        }
                    }
                    "TextInput.requestAutofill" -> {
                        val plugin = textInputPlugin.inputPlugin as io.flutter.plugin.editing.TextInputPlugin
                        val autofillManager = plugin.afm
                        // The autofill manager is notified only when both it and an autofill
                        // configuration exist. The reply is success either way.
                        if (autofillManager != null && plugin.autofillConfiguration != null) {
                            val autofillId = plugin.configuration.autofill.uniqueIdentifier as String
                            val location = IntArray(2)
                            val view = plugin.mView
                            view.getLocationOnScreen(location)
                            val rect = Rect(plugin.lastClientRect)
                            // Adding the view's on-screen origin moves the last client rect from
                            // view coordinates to screen coordinates. For example, a rect whose
                            // left is 10, in a view at x 100, ends up with left 110.
                            rect.offset(location[0], location[1])
                            // The hash of the autofill identifier serves as the virtual view id.
                            autofillManager.notifyViewEntered(view, autofillId.hashCode(), rect)
                        }
                        result.success(null)
                    }
                    "TextInput.show" -> {
                        val plugin = textInputPlugin.inputPlugin as io.flutter.plugin.editing.TextInputPlugin
                        val view = plugin.mView
                        val configuration = plugin.configuration
                        val inputMethodManager = plugin.mImm
                        val inputType = configuration?.inputType
                        // An input type index of 11 exits autofill and hides the keyboard instead
                        // of showing it. Any other type, or a missing configuration, focuses the
                        // view and shows the soft keyboard.
                        if (configuration != null && inputType != null && inputType.typeIndex == 11) {
                            plugin.notifyViewExited()
                            inputMethodManager.hideSoftInputFromWindow(view.applicationWindowToken, 0)
                        } else {
                            view.requestFocus()
                            inputMethodManager.showSoftInput(view, 0)
                        }
                        result.success(null)
                    }
                    "TextInput.hide" -> {
                        val plugin = textInputPlugin.inputPlugin as io.flutter.plugin.editing.TextInputPlugin
                        // Both paths call notifyViewExited. Only a target type other than 4 also
                        // hides the soft keyboard.
                        if (plugin.inputTarget.type == 4) {
                            plugin.notifyViewExited()
                        } else {
                            plugin.notifyViewExited()
                            plugin.mImm.hideSoftInputFromWindow(plugin.mView.applicationWindowToken, 0)
                        }
                        result.success(null)
                    }
                    "TextInput.finishAutofillContext" -> {
                        // true commits the autofill session and false cancels it. Without an
                        // autofill manager nothing happens, and success is sent in every case.
                        val shouldSave = args as Boolean
                        val autofillManager = (textInputPlugin.inputPlugin as io.flutter.plugin.editing.TextInputPlugin).afm
                        autofillManager?.let { _autofillManager ->
                            if (shouldSave) {
                                _autofillManager.commit()
                            } else {
                                _autofillManager.cancel()
                            }
                        }
                        result.success(null)
                    }
                    // Set the size and transform of the currently editable view.
                    "TextInput.setEditableSizeAndTransform" -> {
                        try {
                            argJSON = args as JSONObject
                            val width: Double = argJSON.getDouble("width")
                            val height: Double = argJSON.getDouble("height")
                            val jsonMatrix: JSONArray = argJSON.getJSONArray("transform")
                            // The transform must hold at least 16 numbers, read in order into a
                            // flat array. A shorter array throws JSONException and is answered as
                            // an error.
                            val matrix = DoubleArray(16)
                            for (i in 0..15) {
                                matrix[i] = jsonMatrix.getDouble(i)
                            }
                            textInputPlugin.setEditableSizeAndTransform(width, height, matrix)
                            // Ack the message as successful.
                            result.success(null)
                        } catch (e: JSONException) {
                            result.error("error", e.message, null)
                        }
                    }
                    "TextInput.clearClient" -> {
                        val plugin = textInputPlugin.inputPlugin as io.flutter.plugin.editing.TextInputPlugin
                        // A target of type 3 is left untouched. Any other target stops listening
                        // to the editable, its configuration, autofill data and rect are cleared,
                        // it is reset to type 1 with id 0, and input is restarted on the view.
                        if (plugin.inputTarget.type != 3) {
                            plugin.mEditable.removeEditingStateListener(plugin)
                            plugin.notifyViewExited()
                            plugin.configuration = null
                            plugin.autofillConfiguration = null
                            plugin.inputTarget = InputTargetState(1, 0)
                            plugin.lastClientRect = null
                            plugin.mImm.restartInput(plugin.mView)
                        }
                        result.success(null)
                    }
                    "TextInput.sendAppPrivateCommand" -> {
                        try {
                            val action: String
                            val data: String
                            val map = args as JSONObject
                            // action and data are both required. An empty data string sends a null
                            // Bundle rather than an empty one.
                            action = map.getString("action")
                            data = map.getString("data")
                            var bundle: Bundle? = null
                            if (data.isNotEmpty()) {
                                bundle = Bundle()
                                bundle.putString("data", data)
                            }

                            val plugin = textInputPlugin.inputPlugin as io.flutter.plugin.editing.TextInputPlugin
                            plugin.mImm.sendAppPrivateCommand(plugin.mView, action, bundle)
                            result.success(null)
                        } catch (e: JSONException) {
                            result.error("error", e.message, null)
                        }
                    }
                    else -> result.notImplemented()
                }
            }
        }
    }

    /**
     * Dims the overlay of the screen that matches kind in step with the slide, with alpha capped
     * at 0.6. For example, a fraction of 0.5 gives alpha 0.3. Any kind not listed is treated as
     * UserProfileActivity.
     */
    override fun onSlide(fraction: Float) {
        when (kind) {
            6 -> {
                ((target as CommentActivity).binding as ActivityCommentBinding).commentOverlay.alpha = fraction * .6f
            }

            10 -> {
                ((target as QuestSponsoredActivity).binding as QuestSponsoredBinding).questSponsoredBackground.alpha = fraction * .6f
            }

            11 -> {
                ((target as ConditionsActivity).binding as ActivityConditionsBinding).conditionsBackground.alpha = fraction * .6f
            }

            14 -> {
                ((target as RulesActivity).binding as ActivityRulesBinding).rulesBackground.alpha = fraction * .6f
            }

            16 -> {
                ((target as FollowListActivity).binding as ActivityFollowListBinding).dimView.alpha = fraction * .6f
            }

            else -> {
                ((target as UserProfileActivity).binding as ActivityUserProfileBinding).userProfileOverlay.alpha = fraction * .6f
            }
        }
    }

    /**
     * Every stage built here is a SharedStage around this instance, and the context is not used.
     */
    override fun createStage(context: StageContext): Stage = SharedStage(this)

    companion object {
        @JvmStatic
        fun isDialpadChar(c: Int): Boolean {
            // Accepts the ASCII codes of the digits 0 to 9 (48 to 57), '#' (35) and '*' (42). For
            // example, '5' is 53 and passes, while '+' is 43 and fails.
            return c in 48..57 || c == 35 || c == 42
        }

        @JvmStatic
        fun backEventToMap(event: BackEvent): HashMap<String, Any?> {
            val map: HashMap<String, Any?> = HashMap(3)

            // Touch point as [x, y]; null when either coordinate is NaN.
            map["touchOffset"] =
                if (event.touchX.isNaN() || event.touchY.isNaN()) null else listOf(
                    event.touchX,
                    event.touchY
                )
            map["progress"] = event.progress
            map["swipeEdge"] = event.swipeEdge
            return map
        }

    }

    /**
     * Returns the class declarations of the node's direct supertypes, in supertype order. Each one
     * is replaced by target's ClassMapper result when that is non-null and kept as is otherwise.
     */
    override fun resolveSuperclasses(p0: Any?): Iterable<Any?> {
        val contador = (p0 as ClassNode).typeConstructor().supertypes()
        val listaEntidadNova: ArrayList<Any?> = arrayListOf()
        contador.forEach {
            // Supertypes whose constructor has no declaration, or whose original declaration is
            // not a ClassNode, become null here and are skipped. The result can therefore be
            // shorter than the supertype list.
            var entidadNova = it.constructorRef().declaration()?.original() as? ClassNode
            entidadNova = entidadNova?.let { ec ->
                (this.target as ClassMapper).map(ec) ?: ec
            }
            entidadNova?.let { ec -> listaEntidadNova.add(ec) }
        }
        return listaEntidadNova
    }

    /**
     * Uses kind 0 with the analytics configuration as target, which is the object getConnection
     * casts and reads.
     */
    constructor(configuration: AnalyticsConfiguration) : this(configuration, 0)

    /**
     * Kind 18 builds its own FlutterKeychain target from the context. It is assigned after the
     * primary constructor has run with a null target.
     */
    constructor(context: Context) : this(null, 18) {
        target = FlutterKeychain(context, 0)
    }

    /**
     * Only kind 28 receives a target here, a TimeWindow of 500. For every other kind target stays
     * null, so any branch that casts it would throw until it is set.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            28 -> target = TimeWindow(500L)
        }
    }

    /**
     * Kind 24 registers a CursorCallHandler on the mouse-cursor channel and leaves target null.
     * Any other kind registers a back-gesture handler and keeps that channel as target.
     */
    constructor(executor: EngineExecutor, kind: Int) : this(null, kind) {
        when (kind) {
            24 -> {
                val cursorHandler = CursorCallHandler(this, 28)
                MethodChannel(executor, "flutter/mousecursor", StandardCodec.INSTANCE)
                    .setMethodCallHandler(cursorHandler)
            }
            else -> {
                val backGestureHandler = BackGestureCallHandler(22)
                val channel = MethodChannel(executor, "flutter/backgesture", StandardCodec.INSTANCE)
                target = channel
                channel.setMethodCallHandler(backGestureHandler)
            }
        }
    }

    /**
     * Uses kind 23 and registers a ChannelHandler wrapping this instance on the keyboard channel
     * with the standard codec. target is left null.
     */
    constructor(messenger: Messenger) : this(null, 23) {
        val keyboardHandler = ChannelHandler(this)
        MethodChannel(messenger, "flutter/keyboard", StandardCodec.INSTANCE)
            .setMethodCallHandler(keyboardHandler)
    }
}
