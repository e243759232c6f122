package audio

import android.os.Handler
import com.google.android.exoplayer2.audio.AudioRendererEventListener

/** Hands audio events to listener on handler's thread; without a handler, nothing is handed on. */
class AudioEventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: AudioRendererEventListener?)
