package codec

import android.os.HandlerThread
import suppliers.Supplier

/** A new thread for a track's codec callbacks (kind 0) or its input queueing (kind 1). */
class HandlerThreadSupplier(private val trackType: Int, private val kind: Int) : Supplier<HandlerThread> {
    override fun get(): HandlerThread =
        HandlerThread((if (kind == 0) "ExoPlayer:MediaCodecAsyncAdapter:" else "ExoPlayer:MediaCodecQueueingThread:") + trackType)
}
