package audio

/** Tells the dispatcher's listener of an audio sink error; kind 1 is the sink error. */
class AudioErrorEvent(private val dispatcher: AudioEventDispatcher, private val error: Exception, private val kind: Int) : Runnable {
    override fun run() {
        dispatcher.listener?.onAudioSinkError(error)
    }
}
