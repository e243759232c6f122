package app.deferred

import Aa.h_2
import B6.r
import Ma.d_2
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput as m
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.util.Log
import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemDiffCallback
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import items.AdapterItem
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import t1.e_2
import v6.i
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.HashMap

/** Shared implementation of several callbacks; [kind] selects what [create], [construct] and [toString] do. */
class DeferredComponentHandler : ComponentFactory<Any>, wb.a_2, Ma.a_2, d_2, m, U4.a_2, Y4.c_2,
    ItemDiffCallback<AdapterItem>, com.facebook.d_2, ObjectConstructor<Any>, D0.c_2, Callback<Any?>,
    e_2 {
    /**
     * Fixed at construction; each branch on it sends unlisted values to its default case.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) : super() {
        this.kind = kind
    }

    /**
     * Kind 22 appears in no branch, so create, construct and toString all take their default
     * paths.
     */
    constructor(messenger: BinaryMessenger) : super() {
        kind = 22
        val handler = ad.b_2(this, 27)
        // Attaches handler to the "flutter/deferredcomponent" method channel on messenger.
        MethodChannel(messenger, "flutter/deferredcomponent", StandardMethodCodec.INSTANCE).setMethodCallHandler(handler)
        // Fails fast when no instance is available.
        h_2.B()!!
        HashMap<Any, Any>()
    }

    override fun getChangePayload(oldItem: AdapterItem, newItem: AdapterItem): Any? {
        return null;
    }

    override fun endTracks() {
    }

    override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
        return oldItem == newItem;
    }

    override fun get(): Any {
        return G2.l.f;
    }

    /**
     * Ignores start and is true only for an empty spannable, the reverse of g.
     */
    override fun e(spannable: Spannable, start: Int): Boolean {
        return spannable.length == 0;
    }

    override fun n(time: Long, label: String) {
    }

    override fun seekMap(seekMap: SeekMap) {
    }

    override fun run() {
    }

    override fun C(bundle: Bundle?) {
        // The message is written only when the FirebaseCrashlytics tag is loggable at DEBUG;
        // bundle is ignored.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun g(spannable: Spannable, start: Int): Boolean {
        return spannable.length > 0;
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 6 gets a fixed name.
            6 -> "EmptyAction"
            else -> super.toString()
        }
    }

    override fun f(): String {
        return "ig_refresh_token";
    }

    override fun c() {
    }

    override fun k(): String {
        return "refresh_access_token";
    }

    override fun d(): String? {
        return null;
    }

    override fun track(id: Int, type: Int): TrackOutput {
        return DiscardingTrackOutput()
    }

    override fun l(spannable: Spannable): CharSequence {
        return spannable;
    }

    override fun a(): Any {
        // SHA-256 must be present on every Java platform, so the checked exception is rethrown
        // unchecked.
        try {
            val messageDigest = MessageDigest.getInstance("SHA-256");
            return k0.h_2(messageDigest);
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e);
        }
    }

    /**
     * Identity is by id alone; an item with changed content is still the same item, and content is
     * compared separately.
     */
    override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
        return oldItem.identifier == newItem.identifier;
    }

    override fun j(editable: Editable?) {
    }

    override fun create(container: ComponentContainer): Any {
        return when (kind) {
            // Both non-2 branches cast container to c5.b_2, and any other container type throws
            // ClassCastException.
            1 -> u6.d_2(A6.b_2::class.java, (container as c5.b_2).d(B6.h_2::class.java))
            2 -> r()
            else -> v6.d_2((container as c5.b_2).d(i::class.java))
        }
    }

    override fun construct(): Any {
        return when (kind) {
            // Kind 16 gets an ArrayDeque; every other kind gets a gson l built with true.
            16 -> ArrayDeque<Any?>()
            else -> LinkedTreeMap<Any, Any>(true)
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
    }

}
