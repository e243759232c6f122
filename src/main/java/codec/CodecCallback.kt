package codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import java.util.ArrayDeque

/** Collects a codec's free buffers and output on its own callback thread. */
class CodecCallback(val thread: HandlerThread) : MediaCodec.Callback() {
    val inputBuffers = ArrayDeque<Int>()
    val outputBuffers = ArrayDeque<Int>()
    var outputFormat: MediaFormat? = null
    var error: MediaCodec.CodecException? = null

    fun initialize(codec: MediaCodec) {
        thread.start()
        codec.setCallback(this, Handler(thread.looper))
    }

    @Synchronized
    override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
        inputBuffers.add(index)
    }

    @Synchronized
    override fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {
        outputBuffers.add(index)
    }

    @Synchronized
    override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
        error = e
    }

    @Synchronized
    override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
        outputFormat = format
    }
}
