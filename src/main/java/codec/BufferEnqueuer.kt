package codec

import android.media.MediaCodec
import android.os.HandlerThread

/** Queues input buffers to the codec from its own thread. */
class BufferEnqueuer(val codec: MediaCodec, val thread: HandlerThread) {
    fun start() = thread.start()

    fun shutdown() {
        thread.quit()
    }
}
