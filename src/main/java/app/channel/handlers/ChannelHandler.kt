/*
 * Implements many Android, Flutter, Glide, Retrofit, RxJava and Play services callback interfaces
 * in one class, and the constructor chosen sets the kind field, which decides what the untyped
 * delegate and target fields hold and, for several callbacks, which branch runs. Some constructors
 * create a Flutter MethodChannel and register a dispatcher built around this object, so later
 * calls come back through onMethodCall or onMessage. onMessage decodes raw channel bytes and
 * forwards them to the handler stored in delegate; a message reply travels through a second
 * instance of kind 10, whose reply method encodes the answer with the original channel's codec.
 * The remaining callbacks each cast delegate and target to the types they need, so an instance
 * only works for the callbacks matching how it was built. The companion object turns platform
 * channel JSON into Flutter's enums, bit masks and style objects, and builds editing-state maps.
 */
package app.channel.handlers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.util.Log
import android.view.View
import android.widget.EditText
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.util.ExceptionPassthroughInputStream
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.BinaryMessenger.BinaryMessageHandler
import io.flutter.plugin.common.BinaryMessenger.BinaryReply
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.StandardMethodCodec
import plugins.PluginContext
import app.util.DispatchHandler
import app.widget.Dispatcher
import cursor.CursorChannel
import app.bridge2.MultiTypeHandler
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.RequireX
import com.github.drjacky.imagepicker.ImagePickerActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.safedk.android.utils.Logger
import com.valnetec.cooking.databinding.FragmentUnitBinding
import app.core.UnitFormatter
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.systemchannels.PlatformChannel
import io.flutter.embedding.engine.systemchannels.SettingsChannel
import io.flutter.embedding.android.KeyboardManager
import com.github.drjacky.imagepicker.constant.ImageProvider
import app.imagepicker.ImagePickerConfig
import io.flutter.plugins.urllauncher.WebViewActivity
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.functions.Function1
import io.reactivex.rxjava3.functions.Consumer
import logging.DebugLogger as EventLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import screenshots.ScreenshotUploader
import units.UnitFragment
import units.UnitSelectionListener
import uploads.UploadImageAsync
import app.util2.ViewUtils as ViewVisibility

/**
 * Every override casts delegate and target to fixed types, so calling a callback on an instance
 * built for another kind fails with a ClassCastException rather than returning a default.
 */
class ChannelHandler : Consumer<Any>, MethodCallHandler, BinaryMessageHandler, UnitSelectionListener, BasicMessageChannel.Reply<Any?>, ResourceEncoder<BitmapDrawable>, Downsampler.DecodeCallbacks,
    s4.c_2, de.c_2, OnCompleteListener<Any?>, Callback<Any?>, Nc.e_2 {
    /**
     * Chosen by the constructor and never changed; onMessage, onMethodCall, reply and toString
     * branch on it, while the other callbacks ignore it.
     */
    @JvmField
    val kind: Int

    /**
     * Holds a different object per kind, such as a channel, a handler, a map, a fragment or a
     * reply, and is replaced by onMethodCall for kind 1 with the latest keyboard state.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Holds the second per-kind object; for a reply of kind 10 it is the kind-11 instance whose
     * own target is the BasicMessageChannel used for encoding.
     */
    @JvmField
    var target: Any? = null

    /** Kind 3 (the platform channel): the platform plugin's handler that its calls go to; null until one is set. */
    @JvmField
    var platformHandler: Any? = null

    /**
     * General form: any kind with its two objects, as onMessage uses with kind 10 so the reply can
     * find both the channel and the BinaryReply.
     */
    constructor(
        kind: Int,
        target: Any?,
        delegate: Any?,
    ) {
        this.kind = kind
        this.target = target
        this.delegate = delegate
    }

    /**
     * The boolean argument is not stored; the first value goes to delegate and the second to
     * target.
     */
    constructor(trackerName: Any?, action: Any?, isPublic: Boolean, kind: Int) {
        this.kind = kind
        this.delegate = trackerName
        this.target = action
    }

    /**
     * Always sets kind 21 whatever the argument says, and stores the literal name "$identify" with
     * the given properties as target.
     */
    constructor(identifyProperties: JSONObject, kind: Int) {
        this.kind = 21
        JSONObject()
        this.delegate = "\$identify"
        this.target = identifyProperties
    }

    /**
     * Event name goes to delegate and properties to target; if properties are absent target stays
     * an empty JSONObject, and a missing eventName is caught and printed, leaving delegate null.
     */
    constructor(event: JSONObject) {
        kind = 21
        this.target = JSONObject()
        try {
            this.delegate = event.getString("eventName")
            if (event.has("properties")) {
                this.target = event.getJSONObject("properties")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Installs a Dispatcher built with code 10 on the cursor channel at once, so the channel may
     * call back into this instance before the constructor returns.
     */
    constructor(
        flutterView: FlutterView,
        channel: CursorChannel,
    ) {
        kind = 13
        delegate = flutterView
        target = channel
        channel.handler = Dispatcher(this, 10)
    }

    /**
     * The empty HashMap is what onMethodCall replies with until a KeyboardManager is present or
     * the state is first read.
     */
    constructor(channel: DispatchHandler) {
        kind = 1
        target = channel
        delegate = HashMap<Any?, Any?>()
    }

    /**
     * Target stays null for this kind; only the PluginContext is kept, and the URL branch of
     * onMethodCall reads it.
     */
    constructor(channel: PluginContext) {
        kind = 27
        delegate = channel
    }

    /**
     * Creates the channel, keeps it in delegate and registers the handler last; any kind other
     * than 3, 4 or 7 gets the localization channel.
     */
    constructor(
        binaryMessenger: BinaryMessenger,
        kind: Int,
    ) {
        this.kind = kind
        // The platform and text input channels use the JSON method codec, while the platform views
        // channel uses the standard binary codec, matching what the Flutter engine sends on each.
        when (kind) {
            3 -> {
                val onMethodCall = bridge.DispatchHandler(this, 29)
                val channel = MethodChannel(binaryMessenger, "flutter/platform", JSONMethodCodec.INSTANCE)
                delegate = channel
                channel.setMethodCallHandler(onMethodCall)
            }

            4 -> {
                val onMethodCall = DispatchHandler(this, 25)
                val channel = MethodChannel(binaryMessenger, "flutter/platform_views", StandardMethodCodec.INSTANCE)
                delegate = channel
                channel.setMethodCallHandler(onMethodCall)
            }

            7 -> {
                val onMethodCall = DispatchHandler(this, 27)
                val channel = MethodChannel(binaryMessenger, "flutter/textinput", JSONMethodCodec.INSTANCE)
                delegate = channel
                channel.setMethodCallHandler(onMethodCall)
            }

            else -> {
                val onMethodCall = MultiTypeHandler(this, 28)
                val channel = MethodChannel(binaryMessenger, "flutter/localization", JSONMethodCodec.INSTANCE)
                delegate = channel
                channel.setMethodCallHandler(onMethodCall)
            }
        }
    }

    /**
     * Only the PackageManager is stored; the processtext channel itself is not kept, so it stays
     * reachable only through the messenger's registration.
     */
    constructor(binaryMessenger: BinaryMessenger, packageManager: PackageManager) {
        kind = 5
        val onMethodCall = la.h_2(this, 0)
        delegate = packageManager
        MethodChannel(binaryMessenger, "flutter/processtext", StandardMethodCodec.INSTANCE).setMethodCallHandler(onMethodCall)
    }

    /**
     * The second map is not stored; delegate receives the plugin and target the first map, which d
     * later casts as a different type.
     */
    constructor(plugin: D3.p_2, first: HashMap<*, *>, second: HashMap<*, *>) {
        kind = 28
        delegate = plugin
        target = first
    }

    constructor(states: Map<*, *>) {
        kind = 0
        delegate = states
        target = Qc.l("Java nullability annotation states").c(Dc.p_2(this, 15))
    }

    /**
     * Used by addFunction, which reads the signature table from target and the class name prefix
     * from delegate.
     */
    constructor(builder: sc.p_2, className: String) {
        kind = 24
        target = builder
        delegate = className
    }

    /**
     * A null index is ignored; otherwise index selects from the unit list in target and must be
     * inside its range or the list lookup throws.
     */
    override fun onUnitSelected(index: Int?) {
        if (index != null) {
            val fragment = delegate as UnitFragment
            val binding = fragment.binding as FragmentUnitBinding
            val formatter = fragment.unitFormatter.value as UnitFormatter
            val position: Int = index
            val units = target as List<*>
            // The visible text is the pluralized form, for example a unit string passed through
            // pluralizeUnit, while the requirement below keeps the raw unit string.
            val text = formatter.pluralizeUnit(units[position] as String)
            binding.unitText.setText(text)
            // The requirement may be null before one is attached to the fragment, in which case
            // only the displayed text changes.
            val requirement: RequireX? = fragment.requirement
            if (requirement != null) {
                requirement.unit = units[index] as String
            }
        }
    }

    @Throws(IOException::class)
    override fun onMessage(buffer: ByteBuffer?, reply: BinaryReply) {
        // Kind 11 serves a BasicMessageChannel; every other kind treats target as a MethodChannel
        // and delegate as its MethodCallHandler.
        when (kind) {
            11 -> {
                val channel = target as BasicMessageChannel<Any?>
                // A new instance of kind 10 wraps this object and the BinaryReply, so the
                // handler's later answer goes through reply, which encodes it with this channel's
                // codec.
                try {
                    (delegate as BasicMessageChannel.MessageHandler<Any?>).onMessage(channel.codec.decodeMessage(buffer), ChannelHandler(10, this, reply))
                } catch (e: RuntimeException) {
                    // A runtime failure in the handler is logged and answered with a null reply so
                    // the sender does not wait forever.
                    Log.e("BasicMessageChannel#" + channel.name, "Failed to handle message", e)
                    reply.reply(null)
                }
            }

            else -> {
                val channel = target as MethodChannel
                // Decoding happens before the try block, so a malformed call propagates to the
                // caller instead of producing an error envelope.
                val methodCall: MethodCall = channel.codec.decodeMethodCall(buffer)
                try {
                    (delegate as MethodCallHandler).onMethodCall(methodCall, object : MethodChannel.Result {
                        // Each answer is encoded with the channel's codec and sent back as the reply.
                        override fun success(result: Any?) = reply.reply(channel.codec.encodeSuccessEnvelope(result))

                        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) =
                            reply.reply(channel.codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails))

                        override fun notImplemented() = reply.reply(null)
                    })
                } catch (e: RuntimeException) {
                    // Handler exceptions become an error envelope with code "error", the exception
                    // message and the stack trace, so the Dart side receives the failure.
                    Log.e("MethodChannel#" + channel.name, "Failed to handle method call", e)
                    val message = e.message
                    val stackTraceString = Log.getStackTraceString(e)
                    reply.reply(channel.codec.encodeErrorEnvelopeWithStacktrace("error", message, null, stackTraceString))
                }
            }
        }
    }

    /**
     * Kind 1 answers keyboard state queries; all other kinds are handled as URL launcher calls
     * with delegate holding the PluginContext.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            1 -> {
                val channel = target as DispatchHandler
                // Without a KeyboardManager any method, known or not, is answered with the current
                // map in delegate, which starts as the empty map set by the constructor.
                if ((channel.target as KeyboardManager?) == null) {
                    result.success(delegate as Map<*, *>?)
                    return
                }

                val method = call.method
                when (method) {

                    "getKeyboardState" -> {
                        // The unmodifiable view is cached in delegate, so a later call without a
                        // KeyboardManager returns the last state read here.
                        try {
                            delegate = Collections.unmodifiableMap((channel.target as KeyboardManager).keyboardState)
                        } catch (e: IllegalStateException) {
                            result.error("error", e.message, null)
                            return
                        }
                        result.success(delegate as Map<*, *>?)
                    }

                    else -> {
                        result.notImplemented()
                    }
                }
            }

            else -> {
                // Opens the requested URL, either in a browser or in a WebView.
                val url: String? = call.argument("url")
                val method = call.method

                // The cast fails if this instance was not built with a PluginContext, so only that
                // constructor's instances may reach this branch.
                val context: PluginContext = (delegate as PluginContext)

                when (method) {
                    "launch" -> {
                        // Indicates whether the URL should be launched in a WebView.
                        val useWebView: Boolean = call.argument("useWebView")

                        // Indicates whether JavaScript should be enabled. This field has effect if
                        // the [useWebView] is set true.
                        val enableJavaScript: Boolean = call.argument("enableJavaScript")

                        // Indicates whether DOM storage should be enabled. This field has effect if
                        // the [useWebView] is set true.
                        val enableDomStorage: Boolean = call.argument("enableDomStorage")

                        // Header names and values are copied into a Bundle because both intents
                        // carry headers as a Bundle extra.
                        val headersBundle = Bundle()
                        val headersMap: Map<String, String> = call.argument("headers")
                        for (key in headersMap.keys) {
                            headersBundle.putString(key, headersMap[key])
                        }

                        // Local result codes: 2 means no activity, 3 means no activity could take
                        // the intent, 1 means it started.
                        var launchResult: Int

                        val activity: Activity? = context.activity
                        if (activity == null) {
                            // There is no foreground activity to use.
                            launchResult = 2
                        } else {
                            val launchIntent: Intent
                            if (useWebView) {
                                launchIntent = Intent(activity, WebViewActivity::class.java)
                                    .putExtra("url", url)
                                    .putExtra("enableJavaScript", enableJavaScript)
                                    .putExtra("enableDomStorage", enableDomStorage)
                                    .putExtra("com.android.browser.headers", headersBundle)
                            } else {
                                launchIntent = Intent(Intent.ACTION_VIEW)
                                    .setData(Uri.parse(url))
                                    .putExtra(Browser.EXTRA_HEADERS, headersBundle)
                            }

                            // Set to 3 before the launch so that an ActivityNotFoundException
                            // leaves it at 3, and only a normal return from startActivitySafely
                            // raises it to 1.
                            launchResult = 3
                            try {
                                // A null intent would return silently, but both branches above
                                // always build one, so reaching the next line means the start
                                // request was made.
                                startActivitySafely(activity, launchIntent)
                                launchResult = 1
                            } catch (e: ActivityNotFoundException) {
                            }
                        }

                        // For example, no foreground activity gives code 2 and the NO_ACTIVITY
                        // error, while a normal start gives code 1 and success(true).
                        when (launchResult) {
                            2 -> result.error(
                                "NO_ACTIVITY",
                                "Launching a URL requires a foreground activity.",
                                null
                            )

                            3 -> result.error(
                                "ACTIVITY_NOT_FOUND",
                                "No Activity found to handle intent { $url }", null
                            )

                            else -> result.success(true)
                        }
                    }

                    "canLaunch" -> {
                        // Stays false when resolution finds no component, so an unresolvable URL
                        // is reported as not launchable rather than as an error.
                        var canLaunch = false
                        val intent = Intent("android.intent.action.VIEW")
                        intent.setData(Uri.parse(url))
                        // The context is force-unwrapped here, so a PluginContext without a
                        // context throws a NullPointerException instead of returning false.
                        val name: ComponentName? = intent.resolveActivity(context.context!!.packageManager)
                        if (name == null) {
                            Log.i("UrlLauncher", "component name for " + url + " is null")
                        } else {
                            Log.i(
                                "UrlLauncher",
                                StringBuilder("component name for ").append(url).append(" is ").append(name.toShortString())
                                    .toString()
                            )
                            // The fallback component means no real app can handle the URL.
                            canLaunch = "{com.android.fallback/com.android.fallback.Fallback}" != name.toShortString()
                        }
                        result.success(canLaunch)
                    }

                    "closeWebView" -> {
                        // The broadcast is sent with a fixed action and success is reported at
                        // once, without waiting for any receiver to act on it.
                        val intent = Intent("close action")
                        context.context!!.sendBroadcast(intent)
                        result.success(null)
                    }

                    else -> {
                        result.notImplemented()
                    }
                }
            }
        }
    }

    /**
     * Runs init on a fresh builder, then records one entry in target's signature table keyed by
     * class name, a dot and the JVM method descriptor.
     */
    fun addFunction(
        className: String,
        name: String,
        init: Function1<sc.o, Unit>
    ) {
        // The map is read from target first so that the put at the end writes into the shared
        // table held by the builder passed to the constructor.
        val signatures = (target as sc.p_2).a
        val builder = sc.o(this, className, name)
        init.invoke(builder)
        val parameters = builder.c
        // Each parameter is a pair of type string and qualifier value; the two are split into
        // parallel lists that keep the parameter order.
        val parameterDescriptors = ArrayList<String>(parameters.size)
        for (parameter in parameters as ArrayList<Pair<*, *>>) {
            parameterDescriptors.add(parameter.first as String)
        }
        // Example: name "get", parameter types "I" and "java/lang/String", return "V" give
        // "get(ILjava/lang/String;)V", since single-letter primitive codes are kept as they are.
        val returnDescriptor = builder.d.b as String
        val functionName = builder.a
        // Object types longer than one character are written as L<type>; in the JVM descriptor.
        val jvmDescriptor = StringBuilder().append(functionName).append('(')
            .append(parameterDescriptors.joinToString("") { if (it.length > 1) "L$it;" else it })
            .append(')')
            .append(
                if (returnDescriptor.length > 1) "L$returnDescriptor;"
                else returnDescriptor
            )
            .toString()
        // With delegate "java/util/List" and the example above, the key becomes
        // "java/util/List.get(ILjava/lang/String;)V".
        val internalName = delegate as String
        val signature = internalName + "." + jvmDescriptor
        val returnQualifiers = builder.d.c as sc.r
        val parameterQualifiers = ArrayList<sc.r>(parameters.size)
        for (parameter in parameters as ArrayList<Pair<*, *>>) {
            parameterQualifiers.add(parameter.second as sc.r)
        }
        // A second call with the same class, name and descriptor replaces the earlier entry,
        // because put overwrites the key.
        signatures.put(signature, sc.m(returnQualifiers, parameterQualifiers, builder.b))
    }

    /**
     * Only a non-null listener triggers the call, which passes delegate to target's a method as an
     * Activity.
     */
    override fun d(listener: la.h_2?) {
        if (listener != null) {
            (target as D3.p_2).a(delegate as Activity)
        }
    }

    /**
     * The strategy comes from the wrapped encoder in target unchanged, so this adapter never
     * changes how Glide caches its output.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return (target as ResourceEncoder<*>).getEncodeStrategy(options)
    }

    /**
     * Wraps the drawable's bitmap in a BitmapResource tied to the pool in delegate, so the bitmap
     * encoder in target can write a BitmapDrawable without its own drawable support.
     */
    override fun encode(data: Resource<BitmapDrawable>, file: File, options: Options): Boolean {
        val size =
            BitmapResource(
                (data.get() as BitmapDrawable).bitmap,
                delegate as BitmapPool
            )
        return (target as ResourceEncoder<Bitmap>).encode(size, file, options)
    }

    /**
     * Does nothing when the wrapped stream caught no exception; otherwise the decoded bitmap is
     * handed back to the pool and the stored exception is thrown.
     */
    override fun onDecodeComplete(eventsBatchCallback: BitmapPool, bitmap: Bitmap?) {

        (target as ExceptionPassthroughInputStream).exception?.let {

            // The bitmap goes back to the pool before the throw so that a failed decode does not
            // hold on to its memory.
            bitmap?.let {
                eventsBatchCallback.put(it)
            }

            throw it
        }
    }

    /**
     * Kind 6 acknowledges a settings configuration; any other kind acts as the message reply
     * created in onMessage.
     */
    override fun reply(reply: Any?) {
        // The sent configuration in delegate is removed from the queue once the engine has replied
        // to it.
        if (kind == 6) {
            val queue = target as SettingsChannel.ConfigurationQueue
            val message = delegate as SettingsChannel.ConfigurationQueue.SentConfiguration

            queue.sentQueue.remove(message)
            if (!queue.sentQueue.isEmpty()) {
                Log.e(
                    "SettingsChannel",
                    "The queue becomes empty after removing config generation " + message.generationNumber
                )
            }
            return
        }
        // Encodes with the codec of the channel held by the kind-11 instance in target, so the
        // answer uses the same codec that decoded the message.
        val data: ByteBuffer? =
            ((target as ChannelHandler).target as BasicMessageChannel<Any?>).codec.encodeMessage(reply)
        (delegate as BinaryReply).reply(data)
    }

    /**
     * Only kind 19 gets a custom text, showing delegate as the database id followed by a fixed
     * host; every other kind uses the default object text.
     */
    override fun toString(): String {
        return when (kind) {
            19 -> "DatabaseInfo(databaseId:" + delegate + " host:firestore.googleapis.com)"
            else -> super.toString()
        }
    }

    override fun x(classId: Ac.b_2): Nc.d_2? {
        val components = target as tc.g_2
        val metadata = zc.f.g
        val binaryClass = Qd.c_2.n(delegate as b0.a_2, classId, metadata)
            ?: return null
        hc.d_2.a(binaryClass.a).equals(classId)
        return components.f(binaryClass)
    }

    /**
     * A null context is rejected with a NullPointerException carrying a fixed message before
     * target's value is read or the result is built.
     */
    override fun zza(): Any {
        val context: Context = ((delegate as s4.c_2) as r4.g_2).b.c
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        val value = (target as s4.c_2).zza()
        return r4.j(context, value as r4.k)
    }

    companion object {
        @JvmField
        var instance: N5.f? = null

        /**
         * Each array string is matched against the encoded names of SystemUiOverlay; an empty
         * array gives an empty list and a repeated name is added again.
         */
        @JvmStatic
        @Throws(NoSuchFieldException::class, JSONException::class)
        fun decodeSystemUiOverlays(handler: ChannelHandler, jsonArray: JSONArray): ArrayList<Any?> {
            val overlays: ArrayList<Any?> = ArrayList<Any?>()
            var i = 0
            while (i < jsonArray.length()) {
                val overlayName = jsonArray.getString(i)
                var found = false
                for (overlay in PlatformChannel.SystemUiOverlay.values()) {
                    if (overlay.encodedName == overlayName) {
                        // The match is mapped by ordinal, so ordinal 0 adds TOP_OVERLAYS and
                        // ordinal 1 adds BOTTOM_OVERLAYS.
                        when (overlay.ordinal) {
                            0 -> overlays.add(
                                PlatformChannel.SystemUiOverlay.TOP_OVERLAYS
                            )

                            1 -> overlays.add(
                                PlatformChannel.SystemUiOverlay.BOTTOM_OVERLAYS
                            )
                        }
                        found = true
                        break
                    }
                }
                // One unknown name aborts the whole decode with NoSuchFieldException, so no
                // partial list is returned.
                if (!found) {
                    throw NoSuchFieldException(
                        "No such SystemUiOverlay: $overlayName"
                    )
                }
                i++
            }
            return overlays
        }

        /**
         * JSON null and missing keys both count as absent here, because isNull is true for either.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun decodeSystemChromeStyle(
            handler: ChannelHandler,
            o: JSONObject,
        ): PlatformChannel.SystemChromeStyle {
            // Absent colors and contrast flags stay null so the style leaves those settings
            // unchanged, while the two brightness values fall back to 0.
            val statusBarColor: Int? = when (!o.isNull("statusBarColor")) {
                true -> o.getInt("statusBarColor")
                false -> null
            }
            // The brightness string is converted by a separate call, and the result is passed to
            // the style as an integer.
            val statusBarIconBrightness: Int = when (!o.isNull("statusBarIconBrightness")) {
                true -> com.mbridge.msdk.foundation.entity.o.a(o.getString("statusBarIconBrightness"))
                false -> 0
            }
            val systemStatusBarContrastEnforced: Boolean? = when (!o.isNull("systemStatusBarContrastEnforced")) {
                true -> o.getBoolean("systemStatusBarContrastEnforced")
                false -> null
            }
            val systemNavigationBarColor: Int? = when (!o.isNull("systemNavigationBarColor")) {
                true -> o.getInt("systemNavigationBarColor")
                false -> null
            }
            val systemNavigationBarIconBrightness: Int = when (!o.isNull("systemNavigationBarIconBrightness")) {
                true -> com.mbridge.msdk.foundation.entity.o.a(o.getString("systemNavigationBarIconBrightness"))
                false -> 0
            }
            val systemNavigationBarDividerColor: Int? = when (!o.isNull("systemNavigationBarDividerColor")) {
                true -> o.getInt("systemNavigationBarDividerColor")
                false -> null
            }
            val systemNavigationBarContrastEnforced: Boolean? =
                when (!o.isNull("systemNavigationBarContrastEnforced")) {
                    true -> o.getBoolean("systemNavigationBarContrastEnforced")
                    false -> null
                }

            return PlatformChannel.SystemChromeStyle(
                statusBarColor,
                statusBarIconBrightness,
                systemStatusBarContrastEnforced,
                systemNavigationBarColor,
                systemNavigationBarIconBrightness,
                systemNavigationBarDividerColor,
                systemNavigationBarContrastEnforced
            )
        }

        /**
         * Example: "SystemUiMode.immersive" matches at value 2 and returns 2, while
         * "SystemUiMode.edgeToEdge" matches at value 4, has no branch below and keeps the initial
         * 4.
         */
        @JvmStatic
        fun decodeSystemUiMode(
            handler: ChannelHandler,
            systemUiModeName: String
        ): Int {
            // Starts at 4 so that the edgeToEdge match, which sets nothing, still returns 4.
            var mode = 4
            for (value in 1..4) {
                val name = when (value) {
                    1 -> "SystemUiMode.leanBack"
                    2 -> "SystemUiMode.immersive"
                    3 -> "SystemUiMode.immersiveSticky"
                    4 -> "SystemUiMode.edgeToEdge"
                    else -> throw NullPointerException()
                }
                // The match uses exact string equality, so any other spelling falls through the
                // loop and ends with NoSuchFieldException.
                if (name == systemUiModeName) {
                    when (value - 1) {
                        0 -> mode = 1
                        1 -> mode = 2
                        2 -> mode = 3
                    }
                    return mode
                }
            }
            throw NoSuchFieldException(
                "No such SystemUiMode: $systemUiModeName"
            )
        }

        /**
         * Turns a list of orientation names into one integer: an empty list gives -1 and an
         * unknown name throws NoSuchFieldException.
         */
        @JvmStatic
        fun decodeOrientations(
            handler: ChannelHandler,
            jsonArray: JSONArray
        ): Int {
            var result = 0
            // Bits: portraitUp = 1, landscapeLeft = 2, portraitDown = 4, landscapeRight = 8.
            var orientationMask = 0
            // Mask after the first listed orientation, used when several are allowed.
            var firstMask = 0
            var i = 0
            // Example: portraitUp then landscapeLeft sets bits 1 and 2, so orientationMask becomes
            // 3 and firstMask stays 1.
            while (i < jsonArray.length()) {
                val orientation = jsonArray.getString(i)
                var found = false
                for (value in 1..4) {
                    val name = when (value) {
                        1 -> "DeviceOrientation.portraitUp"
                        2 -> "DeviceOrientation.portraitDown"
                        3 -> "DeviceOrientation.landscapeLeft"
                        4 -> "DeviceOrientation.landscapeRight"
                        else -> throw NullPointerException()
                    }
                    if (name == orientation) {
                        when (value - 1) {
                            0 -> orientationMask = orientationMask or 1
                            1 -> orientationMask = orientationMask or 4
                            2 -> orientationMask = orientationMask or 2
                            3 -> orientationMask = orientationMask or 8
                        }
                        // firstMask records the mask after the first recognised name, so the order
                        // of the list decides the result when several orientations are allowed.
                        if (firstMask == 0) {
                            firstMask = orientationMask
                        }
                        found = true
                        break
                    }
                }
                if (!found) {
                    throw NoSuchFieldException(
                        "No such DeviceOrientation: $orientation"
                    )
                }
                i++
            }

            // Example: landscapeLeft with landscapeRight gives mask 10 and returns 11; all four
            // orientations give 15 and return 13.
            if (orientationMask != 0) {
                when (orientationMask) {
                    2 -> return result
                    // Several bits set: the first name decides, so first mask 2 returns 0, first
                    // mask 8 returns 8, first mask 1 returns 1, and first mask 4 leaves the when
                    // and ends with 9.
                    3, 6, 7, 9, 12, 13, 14 -> {
                        if (firstMask == 2) {
                            return result
                        }
                        // For the earlier example, mask 3 with firstMask 1 passes both checks and
                        // returns 1.
                        if (firstMask != 4) {
                            if (firstMask != 8) {
                                return 1
                            }
                            return 8
                        }
                    }

                    4 -> {}
                    5 -> return 12
                    8 -> return 8
                    10 -> return 11
                    11 -> return 2
                    15 -> return 13
                    else -> return 1
                }
                // Reached for mask 4 alone and for a multi-bit mask whose first name was
                // portraitDown, for example portraitDown then landscapeLeft giving mask 6.
                result = 9
            } else {
                // An empty array leaves the mask at 0 and gives -1.
                result = -1
            }
            return result
        }

        /**
         * Builds a map with keys text, selectionBase, selectionExtent, composingBase and
         * composingExtent; text may be null and the numbers are stored unchecked.
         */
        @JvmStatic
        fun buildEditingState(
            text: String?,
            selectionBase: Int,
            selectionExtent: Int,
            composingBase: Int,
            composingExtent: Int
        ): HashMap<*, *> {
            val state = hashMapOf<String, Any?>("text" to text,
                "selectionBase" to selectionBase, "selectionExtent" to selectionExtent,
                "composingBase" to composingBase, "composingExtent" to composingExtent
            )
            return state
        }

        /**
         * Decodes through ImageDecoder with Glide's header listener applying the requested size
         * and options, and accepts only an animated result.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedImage(
            source: ImageDecoder.Source,
            desiredWidth: Int,
            desiredHeight: Int,
            options: Options
        ): Resource<Drawable> {
            // ImageDecoder and AnimatedImageDrawable need Android API 28 or later, so callers must
            // be on such a device.
            val drawable: Drawable = ImageDecoder.decodeDrawable(source,
                DefaultOnHeaderDecodedListener(
                    desiredWidth,
                    desiredHeight,
                    options
                )

            )
            // A still image decodes without error but is rejected here with IOException, so
            // callers can fall back to another decoder.
            if (drawable is AnimatedImageDrawable) {
                return SimpleResource<Drawable>(drawable)
            } else {
                throw IOException(
                    "Received unexpected drawable type for animated image, failing: $drawable"
                )
            }
        }

        /**
         * Logs a fixed trace line before every call, including calls with a null intent.
         */
        @JvmStatic
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns without starting anything or throwing, which callers cannot
            // tell apart from a successful start.
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }

    /**
     * On failure the same background upload task as on success is started, and the throwable is
     * logged, but the uploader's callback is not called.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        UploadImageAsync((target as ScreenshotUploader).context, 2).execute()
        EventLogger.log("Screenshot Image Upload", t.toString())
    }

    /**
     * Both outcomes start the upload task first; only a response, whatever its status code,
     * reaches the callback.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val uploader = target as ScreenshotUploader
        UploadImageAsync(uploader.context, 2).execute()

        // The callback receives the JSONObject stored in delegate, not the response body.
        uploader.callback.onUploaded(delegate as JSONObject)
    }

    /**
     * Removes the completion source in target from the delegate's e collection whatever the task's
     * outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        val service = delegate as s4.n
        val source = target as TaskCompletionSource<*>
        // The removal is synchronized on the delegate's f object, so it is serialized with other
        // code that locks the same object.
        synchronized(service.f) {
            service.e.remove(source)
        }
    }

    /**
     * Called when Glide reads the image bounds, so the buffered stream in delegate can reset its
     * mark limit before the full decode.
     */
    override fun onObtainBounds() {
        (delegate as RecyclableBufferedInputStream).fixMarkLimit()
    }

    /**
     * Joins the method name and its descriptor without a separator, for example "get" and
     * "(I)Ljava/lang/Object;" give "get(I)Ljava/lang/Object;", and wraps the result for the
     * returned object.
     */
    fun visitMethod(name: Ac.f, desc: String): tc.b_2 {
        val nameString = name.name
        val signature = nameString + desc
        return tc.b_2(this, tc.s_2(signature))
    }

    /**
     * The value must be a Boolean; true hides the add button, and false shows it only when the
     * text field is blank.
     */
    override fun accept(t: Any) {
        val add = t as Boolean
        val ref = delegate as kotlin.jvm.internal.Ref.ObjectRef<*>
        // The view is looked up again on each call from the reference in delegate, so a reference
        // replaced later is picked up.
        if (add) {
            val view = (ref.element as View).findViewById<View>(R.id.recipe_add_btn)
            ViewVisibility.hide(view)
        } else if ((target as EditText).text.toString().trim().length == 0) {
            val view = (ref.element as View).findViewById<View>(R.id.recipe_add_btn)
            ViewVisibility.show(view)
        }
    }

    /**
     * A null provider does nothing; otherwise the choice is saved on the config in delegate and
     * the built intent is handed to the function in target.
     */
    fun launchPicker(t: Any?) {
        val value = t as ImageProvider?
        if (value != null) {
            // The picker mode is stored on the config before being copied into the bundle, so the
            // config keeps the last provider chosen.
            val builder = delegate as ImagePickerConfig
            builder.pickerMode = value
            val intent: Intent = Intent(builder.activity, ImagePickerActivity::class.java)
            val bundle: Bundle = Bundle()

            bundle.putSerializable("extra.image_provider", builder.pickerMode)
            bundle.putStringArray("extra.mime_types", builder.mimeTypes)
            bundle.putBoolean("extra.crop_oval", false)
            bundle.putBoolean("extra.crop_free_style", false)
            bundle.putBoolean("extra.crop", builder.cropEnabled)
            bundle.putBoolean("extra.multiple", false)
            bundle.putFloat("extra.crop_x", builder.cropX)
            bundle.putFloat("extra.crop_y", builder.cropY)
            bundle.putSerializable("extra.output_format", builder.compressFormat)
            // The maximum sizes are converted to Int, so a fractional value such as 800.9 becomes
            // 800.
            bundle.putInt("extra.max_width", builder.maxWidth.toInt())
            bundle.putInt("extra.max_height", builder.maxHeight.toInt())
            bundle.putBoolean("extra.keep_ratio", builder.keepRatio)

            // All extras are attached together at the end; oval crop, free-style crop and multiple
            // selection are always false, whatever the config holds.
            intent.putExtras(bundle)

            (target as Function1<Intent, Any?>).invoke(intent)
        }
    }
}
