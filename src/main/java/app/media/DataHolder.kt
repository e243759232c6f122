/*
 * DataHolder is one object whose behaviour is chosen by the constructor it was built with: a
 * bounded event queue, growable long and char buffers, a reference counter, a varint reader, a
 * bit-flagged int table, a capped assignment list, a codec list lookup, a bitmap-to-bytes
 * transcoder, a transition factory and an analytics hook. The shared state is just count and
 * payload, and their meaning changes with the mode. Each method casts payload to the type it
 * expects. Calling a method that doesn't match the constructor's payload throws
 * ClassCastException.
 */
package app.media

import analytics.Analytics
import androidx.media3.common.util.ParsableByteArray as ByteArrayBuffer
import com.bumptech.glide.load.resource.bytes.BytesResource as ByteArrayResource
import callbacks.Listener
import codec.Sink
import campaigns.Assignment
import events.Consumer2
import events.Event
import androidx.media3.extractor.ExtractorInput
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Log
import com.facebook.appevents.i
import com.google.firestore.v1.BloomFilter
import com.bumptech.glide.load.DataSource as CacheStrategy
import app.media.TransitionFactory as Collector
import app.media.Transition2 as CacheResult
import app.media.NoTransition as NoopCache
import app.media.CrossFadeTransition as ContactEntry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import video.Item
import video.Stage
import pool.PoolHolder
import pool.PoolLimits
import store.CacheConfig
import store.DefaultHolder
import store.InspirationViewModel
import store.RequestBuilder
import store.SubscriptionHandle
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder as Transformer
import java.util.ArrayDeque as BoundedDeque

class DataHolder : Collector, Consumer2, Sink, Item, Transformer<Bitmap, ByteArray> {
    val kind: Int
    /**
     * Depending on mode this is a size bound, an element count, a bit mask, a compression quality,
     * a reference count or a running byte total.
     */
    var count: Int = 0
    var payload: Any? = null

    constructor(count: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.count = count
        this.payload = payload
    }

    constructor(payload: Any?, count: Int, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.count = count
    }

    /**
     * For kind 6 the deque's initial capacity is capped at 10, but count stays the real bound.
     * With count 50 the deque starts at capacity 10 and still holds up to 50 events.
     */
    constructor(count: Int, kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                this.count = count
                payload = BoundedDeque<Any?>(if (count > 10) 10 else count)
            }

            else -> {
                this.count = count
            }
        }
    }

    /**
     * The marker argument is ignored; only kind picks the starting payload, and count stays 0
     * unless a branch sets it.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                count = 255
                payload = null
            }

            4 -> {
                // Starts as an empty long list: count 0 is the length and 32 is the initial
                // capacity.
                payload = LongArray(32)
            }

            7 -> {
                payload = ByteArrayBuffer(8)
            }

            9 -> {
                payload = ArrayList<Any?>()
                // 128 is the most entries that replaceRolloutAssignments keeps.
                count = 128
            }

            14 -> {
                count = 0
            }

            17 -> {
                payload = Bitmap.CompressFormat.JPEG
                // Quality 100 is passed to Bitmap.compress by transcode.
                count = 100
            }

            else -> {
                // Used by putAt, with count as the mask of which slots were written.
                payload = IntArray(10)
            }
        }
    }

    constructor(viewModel: InspirationViewModel) {
        this.kind = 1
        payload = viewModel
        // The value 2 becomes the CacheConfig argument in newRequestBuilder.
        count = 2
    }

    constructor(kind: Int, marker: Char) {
        // Leaves payload null and count 0, so lazy methods such as getCodecCount and
        // buildTransition fill payload on first use.
        this.kind = kind
    }

    constructor(first: Boolean, second: Boolean) {
        this.kind = 11
        count = if (first || second) 1 else 0
    }


    override fun addBounded(e: Event) {
        // Drops the oldest events until there is room, so the deque never holds more than count
        // entries.
        while ((payload as BoundedDeque<Any?>).size >= count) (payload as BoundedDeque<Any?>).removeFirst()
        (payload as BoundedDeque<Any?>).addLast(e)
    }

    override fun getItems(): Collection<Event> {
        // Returns the live deque, not a copy, so later additions show through.
        return payload as BoundedDeque<Event>
    }

    /**
     * Appends a long at the end of the array
     */
    fun appendLong(value: Long) {
        // When full, capacity doubles. After 32 appends, the 33rd call grows the array to 64.
        if (count == (payload as LongArray).size) {
            payload = Arrays.copyOf(payload as LongArray, count * 2)
        }
        (payload as LongArray)[count++] = value
    }

    fun newRequestBuilder(): RequestBuilder {
        val map = (payload as InspirationViewModel).asMap()
        val config = CacheConfig(count)
        val builder = RequestBuilder()
        i.e(map.isEmpty())
        builder.entries = map
        builder.config = config
        return builder
    }

    fun ensureCapacity(start: Int, additional: Int) {
        val minimumSize: Int = start + additional
        // Growth happens only when the array is not strictly larger than needed. The new size is
        // double start, or the exact need if that is bigger. For start 10 and additional 5 the
        // size becomes 20. For additional 30 it becomes 40.
        if ((payload as CharArray).size <= minimumSize) {
            val newCapacity = run {
                (start * 2).let {
                    if (minimumSize < it) {
                        // grow array by factor 2
                        it
                    } else {
                        minimumSize
                    }
                }
            }
            payload = Arrays.copyOf(payload as CharArray, newCapacity)
        }
    }

    fun getLongAt(pos: Int): Long {
        // The check uses count, not the array length, so slots reserved by doubling but never
        // written are rejected.
        if (pos in 0..<count) {
            return (payload as LongArray)[pos]
        } else throw IndexOutOfBoundsException(
            "Invalid index " +
                    pos +
                    ", size is " + count
        )
    }

    override fun isEmpty(): Boolean {
        return (getItems() as BoundedDeque<*>).isEmpty()
    }

    /**
     * Increments the counter.
     */
    @Synchronized
    fun increment() {
        ++count
    }

    val snapshot: List<Any?>
        /**
         * Returns an unmodifiable copy of the list.
         */
        @Synchronized
        get() = Collections.unmodifiableList(ArrayList<Any?>(payload as ArrayList<Any?>))

    val hasCallback: Boolean
        get() = (payload as Listener?) != null

    /**
     * Returns true if the bit at given index is set
     */
    fun isBitSet(pos: Int): Boolean {
        // Tests a flag in count. With count 0b1000, pos 3 gives true and pos 2 gives false.
        return (count and (1 shl pos)) != 0
    }

    /**
     * Decrements the counter. If the counter is equal to zero after the decrement, the callback is
     * run.
     */
    @Synchronized
    fun release() {
        --count
        // The callback runs on every release that leaves count at or below zero, not only on the
        // first one.
        if (count <= 0) {
            (payload as Runnable?)?.run()
        }
    }

    /**
     * Reads next variable length integer or Long.MIN_VALUE if valid integer is not found
     */
    @Throws(IOException::class)
    fun readVarInt(input: ExtractorInput): Long {
        (payload as ByteArrayBuffer).let { ida ->
            ida.data.let { ba ->
                input.peekFully(ba, 0, 1, false)
                // The position of the highest set bit gives the number of extra bytes. A zero
                // first byte has no marker bit, so it returns Long.MIN_VALUE and leaves count
                // unchanged.
                val firstByte: Int = (ba[0].toInt()) and 0xFF
                if (firstByte == 0) return Long.MIN_VALUE
                var mask: Int = 0x80
                var varIntLength: Int = 0
                while ((firstByte and mask) == 0) {
                    mask = mask shr 1
                    varIntLength++
                }

                // firstByte=(00000001)b -> varIntLength=7, mask=0x01
                // firstByte=(0000001b)b -> varIntLength=6, mask=0x02
                // firstByte=(000001bb)b -> varIntLength=5, mask=0x04
                // firstByte=(00001bbb)b -> varIntLength=4, mask=0x08
                // firstByte=(0001bbbb)b -> varIntLength=3, mask=0x10
                // firstByte=(001bbbbb)b -> varIntLength=2, mask=0x20
                // firstByte=(01bbbbbb)b -> varIntLength=1, mask=0x40
                // firstByte=(1bbbbbbb)b -> varIntLength=0, mask=0x80
                var varInt = firstByte and mask.inv()

                // The extra bytes go right after the first byte; the 8-byte buffer fits 1 + 7.
                input.peekFully(ba, 1, varIntLength, false)
                var i = 0
                while (i < varIntLength) {
                    // Bytes are folded in big-endian order. For the bytes 0x41 0x23 the result is
                    // (0x01 shl 8) or 0x23 = 291.
                    varInt = (varInt shl 8) or ((ba[1 + i].toInt()) and 0xFF)
                    i += 1
                }

                // count accumulates the total bytes peeked over all calls; that is 2 for the
                // example above.
                count += 1 + varIntLength
                return varInt.toLong()
            }
        }
    }

    fun recycle() {
        val cframe = payload as CharArray
        // The shared pool is locked because other holders return arrays to it too. An array that
        // would push the pool past PoolLimits.maxSize is simply not kept.
        synchronized(PoolHolder.pool) {
            if (PoolHolder.pool.size + cframe.size < PoolLimits.maxSize) {
                PoolHolder.pool.size += cframe.size
                PoolHolder.pool.arrays.addLast(cframe)
            }
        }
    }

    fun putAt(pos: Int, value: Int) {
        (payload as IntArray).let { va ->
            if (pos >= va.size) return else count = count or (1 shl pos)
            va[pos] = value
        }
    }

    @Synchronized
    fun replaceRolloutAssignments(blobs: List<Any?>): Boolean {
        (payload as ArrayList<Any?>).clear()
        // The list is cleared first, so the result replaces the old contents. Only the first count
        // entries are kept when blobs is longer.
        if (blobs.size > count) {
            Log.w(
                "FirebaseCrashlytics",
                "Ignored " + 0 + " entries when adding rollout assignments. Maximum allowable: " + count,
                null
            )
            return (payload as ArrayList<Any?>)
                .addAll(blobs.subList(0, count))
        } else {
            return (payload as ArrayList<Any?>).addAll(blobs)
        }
    }

    override fun isCodecFeatureSupported(
        name: String,
        mime: String,
        info: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return info.isFeatureSupported(name)
    }

    override fun isCodecFeatureRequired(name: String, info: MediaCodecInfo.CodecCapabilities): Boolean {
        return info.isFeatureRequired(name)
    }

    override fun getCodecCount(): Int {
        // The codec list is fetched once and cached in payload. count is passed as the
        // MediaCodecList kind, where 0 means REGULAR_CODECS and 1 means ALL_CODECS.
        if ((payload as Array<MediaCodecInfo>?) == null) payload =
            MediaCodecList(count).codecInfos
        return (payload as Array<MediaCodecInfo>).size
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        if ((payload as Array<MediaCodecInfo>?) == null) payload =
            MediaCodecList(count).codecInfos
        return (payload as Array<MediaCodecInfo>)[index]
    }

    override fun secureDecodersExplicit(): Boolean {
        return true
    }

    override fun transcode(res: Resource<Bitmap>, options: Options): Resource<ByteArray>? {
        val bos = ByteArrayOutputStream()
        (res.get() as Bitmap).compress(
            payload as Bitmap.CompressFormat,
            this.count,
            bos
        )

        // The source resource is recycled once its pixels have been compressed. Only the byte copy
        // outlives the call.
        res.recycle()

        val data = bos.toByteArray()
        return ByteArrayResource(data)
    }

    override fun buildTransition(
        cacheStrategy: CacheStrategy,
        flag: Boolean
    ): CacheResult? {
        // Images from the memory cache get no transition. Other sources share a single lazily
        // built CrossFadeTransition sized by count.
        return if (cacheStrategy == CacheStrategy.MEMORY_CACHE) {
            NoopCache.instance
        } else {
            if ((payload as ContactEntry?) == null) payload = ContactEntry(count)
            (payload as ContactEntry)
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            // Kind 18 renders the first count chars written by appendText.
            18 -> String(payload as CharArray, 0, count)
            19 -> "ExistenceFilter{count=" + count + ", unchangedNames=" + (payload as BloomFilter?) + "}"
            else -> super.toString()
        }
    }

    fun appendText(x: String) {
        val length: Int = x.length
        // An empty string returns early, so the buffer is never grown for nothing.
        if (length == 0) {
            return
        }
        ensureCapacity(count, length)
        // Writes at the current end, after ensureCapacity has made room for the whole string.
        x.toCharArray(payload as CharArray, count, 0, x.length)
        count += length
    }

    override fun trackVideoWatched(videoId: String) {
        val dd = this.payload as Stage
        val session = dd.session
        val entries = dd.entries
        // count picks which assignment the watch is credited to. Nothing is logged unless the
        // session, the entries and that entry all exist.
        if (session != null && entries != null && entries[this.count] != null) {
            Analytics.logEvent(
                session.id, (entries[this.count] as Assignment).id, "videoWatched",
                videoId, false
            )
        }
    }

    companion object {
        @JvmStatic
        fun createDefault(): SubscriptionHandle {
            // Wraps the shared DefaultHolder instance, so every handle from this factory points at
            // the same holder.
            val kt = DefaultHolder.instance

            return SubscriptionHandle(kt)
        }
    }
}
