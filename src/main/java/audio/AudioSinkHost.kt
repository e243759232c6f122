package audio

/** An audio renderer: where its sink's events go. */
class AudioSinkHost(@JvmField val eventDispatcher: AudioEventDispatcher)
