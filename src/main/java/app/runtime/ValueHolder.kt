/*
 * Holds one target object and a done flag whose meaning depends on which role the instance plays,
 * chosen by its constructor and kind. As a flag builder it appends keys to a SparseBooleanArray
 * until finish() seals it into a Snapshot; as a Writer or index callback it forwards to its target
 * or joins indices with separators; as a key-event callback it acknowledges one handler exactly
 * once. It also writes numbers, characters and quoted, escaped strings into a DataHolder char
 * buffer, and releases resources either directly or by posting them to a main-looper Handler.
 * Every method casts target to the type its role expects, so calls must match how the instance was
 * built. The companion keeps a lateinit shared instance used to unregister a local broadcast
 * receiver.
 */
package app.runtime

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import android.view.KeyEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.util.Assertions as Checks
import app.media.DataHolder
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.internal.firebase_auth_api.zzahr
import com.google.firebase.auth.zze
import app.recycle.MessageCallback
import app.recycle.Resource
import app.json.JsonEscapes
import app.keys.KeyEventState
import app.input.KeyDispatcher
import java.io.Closeable
import app.index.IndexCallback
import app.index.Sink
import app.stream.IoUtils
import app.stream.Payload
import app.stream.Source
import app.stream.Writer

open class ValueHolder : IndexCallback, Writer {
    /**
     * Set once; among the shown members only the kind-only constructor and toString() branch on
     * it.
     */
    val kind: Int
    var target: Any? = null
    /**
     * Role-specific state: sealed flags, closed writer, acknowledged key event, next index is
     * first, or release in progress.
     */
    var done: Boolean = false

    constructor(kind: Int, target: Any?, done: Boolean) : super() {
        this.kind = kind
        this.target = target
        this.done = done
    }

    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
        // Starting with done set means an index callback writes no separator before its first
        // index.
        this.done = true
    }

    constructor(source: Source) : super() {
        // done keeps its default false, so messages are forwarded until a failure or close.
        this.kind = 8
        this.target = source
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 1 leaves target null, kind 5 builds the main-looper Handler that dispatch() posts
        // to, and any other kind gets an empty SparseBooleanArray for appendFlag() and finish().
        when (kind) {
            1 -> {}
            5 -> { this.target = Handler(Looper.getMainLooper(), MessageCallback(0)) }
            else -> { this.target = SparseBooleanArray() }
        }
    }

    constructor(state: KeyEventState) : super() {
        this.kind = 4
        this.target = state
        // Starting false allows onKeyHandled() to run exactly once.
        this.done = false
    }

    fun appendFlag(value: Int) {
        // Throws IllegalStateException once finish() has sealed the flags.
        Checks.checkState(!done)
        (target as SparseBooleanArray).append(value, true)
    }

    override fun onCount(count: Int) {
        (target as Writer).onCount(count)
    }

    fun finish(): Snapshot {
        // A second finish() throws, so one builder yields one Snapshot.
        Checks.checkState(!done)
        done = true
        return Snapshot(target as SparseBooleanArray)
    }

    override fun onFailure(error: Throwable) {
        // Marks the writer closed so later payloads reach onMessages() only to be closed.
        done = true
        (target as Writer).onFailure(error)
    }

    fun markDone() {
        done = true
    }

    override fun onClosed(hasMore: Boolean) {
        done = true
        (target as Writer).onClosed(hasMore)
    }

    fun clearFlag() {
        done = false
    }

    fun resetFlag() {
        done = false
    }

    fun onKeyHandled(handled: Boolean) {
        if (done) {
            throw IllegalStateException("The onKeyEventHandledCallback should be called exactly once.")
        }
        done = true
        val state = target as KeyEventState
        // Each callback decrements the shared pending count and ORs in its result; with two
        // callbacks both returning false the count goes 2 to 1 to 0 and the event is forwarded,
        // while any true return stops forwarding.
        state.pendingCount--
        state.handled = state.handled or handled
        if (state.pendingCount == 0 && !state.handled) {
            (state.dispatcher as KeyDispatcher).forwardKeyEvent(state.event as KeyEvent)
        }
    }

    override fun onIndex(seq: Sink, index: Int) {
        val builder = target as StringBuilder
        // done means no index has been written yet: starting done, indices 3 then 5 build "3, 5".
        if (done) {
            done = false
        } else {
            builder.append(", ")
        }
        builder.append(index)
    }

    override fun onMessages(payload: Payload) {
        if (done) {
            // Once closed, late payloads are only closed, not forwarded
            if (payload is Closeable) {
                IoUtils.closeQuietly(payload)
            }
        } else {
            (target as Writer).onMessages(payload)
        }
    }

    /**
     * Byte, short and int are widened to Long and appended as decimal text, so byte -5 appends
     * "-5".
     */
    fun writeByte(value: Byte) {
        (target as DataHolder).appendText(value.toLong().toString())
    }

    fun writeChar(value: Char) {
        val h = target as DataHolder
        // Grows the buffer by one char if needed, then stores at count and advances count.
        h.ensureCapacity(h.count, 1)
        val payload = h.payload as CharArray
        val slot = h.count
        h.count = slot + 1
        payload[slot] = value
    }

    fun writeInt(value: Int) {
        (target as DataHolder).appendText(value.toLong().toString())
    }

    fun writeLong(value: Long) {
        (target as DataHolder).appendText(value.toString())
    }

    fun writeRaw(value: String) {
        (target as DataHolder).appendText(value)
    }

    fun writeShort(value: Short) {
        (target as DataHolder).appendText(value.toLong().toString())
    }

    // Copies the string in quotes; at the first character that needs escaping,
    // rewrites the rest from that point with escapes applied.
    fun writeQuoted(value: String) {
        val h = target as DataHolder
        // Reserves room for the string plus both quotes on the assumption that nothing needs
        // escaping; the escape path reserves more as it goes. With "ab" the result is the quoted
        // text and count rises by 4.
        h.ensureCapacity(h.count, value.length + 2)
        val out = h.payload as CharArray
        var idx = h.count
        out[idx] = '"'
        val begin = idx
        val length = value.length
        value.toCharArray(out, begin + 1, 0, length)
        idx = (begin + 1) + length
        var k = begin + 1
        while (true) {
            if (k >= idx) {
                out[idx] = '"'
                h.count = idx + 1
                return
            }
            val code = out[k].toInt()
            val esc = JsonEscapes.escapeTypes
            // Characters whose code is at or beyond the escape table's size are never escaped.
            if (code < esc.size && esc[code].toInt() != 0) {
                // Restarts reading the value at the first escaped character; k already sits at the
                // matching output position, so earlier copied chars stay and the rest is
                // overwritten.
                var i = k - (begin + 1)
                val n = value.length
                while (i < n) {
                    // ensureCapacity may replace the buffer, which is why payload is re-read after
                    // each call rather than reusing out.
                    h.ensureCapacity(k, 2)
                    val ch = value[i]
                    val codePoint = ch.toInt()
                    val esc2 = JsonEscapes.escapeTypes
                    if (codePoint < esc2.size) {
                        val e = esc2[codePoint]
                        if (e.toInt() != 0) {
                            // Table entry 1 means a whole replacement string from escapeStrings;
                            // any other non-zero entry is the character written after a backslash.
                            if (e.toInt() == 1) {
                                val escaped = JsonEscapes.escapeStrings[ch.toInt()]!!
                                h.ensureCapacity(k, escaped.length)
                                escaped.toCharArray(h.payload as CharArray, k, 0, escaped.length)
                                k += escaped.length
                                h.count = k
                            } else {
                                val payload = h.payload as CharArray
                                payload[k++] = '\\'
                                payload[k++] = e.toInt().toChar()
                                h.count = k
                            }
                        } else {
                            (h.payload as CharArray)[k++] = ch
                        }
                    } else {
                        (h.payload as CharArray)[k++] = ch
                    }
                    i++
                }
                h.ensureCapacity(k, 1)
                (h.payload as CharArray)[k] = '"'
                h.count = k + 1
                return
            }
            k++
        }
    }

    // Releases right away unless already releasing or asked to defer; then posts to the handler
    @Synchronized
    fun dispatch(resource: Resource, flag: Boolean) {
        // done marks a release in progress; a reentrant call from within release() on the same
        // thread (the lock is reentrant), or a call with flag set, is posted to the handler as
        // message 1 instead.
        if (done || flag) {
            (target as Handler).obtainMessage(1, resource).sendToTarget()
        } else {
            done = true
            resource.release()
            done = false
        }
    }

    fun release() {
    }

    fun close() {
    }

    override fun toString(): String {
        // Only kind 2 has a custom string: "FALL_THROUGH" when done, otherwise the target's own
        // string.
        if (kind != 2) {
            return super.toString()
        }
        return if (done) {
            "FALL_THROUGH"
        } else {
            target.toString()
        }
    }

    companion object {
        /**
         * Must be assigned before unregisterReceiver(), which otherwise throws
         * UninitializedPropertyAccessException.
         */
        lateinit var current: ValueHolder

        fun parseVerifyRequest(intent: Intent): zze {
            Preconditions.checkNotNull(intent)
            // A missing extra makes the !! below throw NullPointerException; a null intent is
            // already rejected by checkNotNull.
            val req = SafeParcelableSerializer.deserializeFromIntentExtra(
                intent,
                "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST",
                zzahr.CREATOR,
            )
            return zze.y0(req!!.zzc(true))
        }

        fun unregisterReceiver(context: Context) {
            // Resets the shared holder even when there is no receiver, and clears target
            // afterwards so a second call does not unregister again.
            current.done = false
            val t = current.target as BroadcastReceiver?
            if (t != null) {
                val mgr: LocalBroadcastManager = LocalBroadcastManager.getInstance(context)
                mgr.unregisterReceiver(current.target as BroadcastReceiver)
            }
            current.target = null
        }
    }
}
