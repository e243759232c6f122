package media

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface
import codec.BufferEnqueuer
import codec.CodecCallback

/** A MediaCodec run in asynchronous mode: callbacks on one thread, input queued from another. */
class AsyncCodecAdapter {
    var codec: MediaCodec? = null
    var callback: CodecCallback? = null
    var bufferEnqueuer: BufferEnqueuer? = null
    var released = false
    var state = 0

    fun release() {
        if (released) return
        try {
            if (state == 1) {
                bufferEnqueuer?.shutdown()
                callback?.thread?.quit()
            }
            state = 2
        } finally {
            codec?.release()
            released = true
        }
    }

    companion object {
        @JvmStatic
        fun initialize(adapter: AsyncCodecAdapter, format: MediaFormat, surface: Surface?, crypto: MediaCrypto?) {
            val codec = adapter.codec!!
            adapter.callback!!.initialize(codec)
            codec.configure(format, surface, crypto, 0)
            adapter.bufferEnqueuer!!.start()
            codec.start()
            adapter.state = 1
        }
    }
}
