package media

import buffers.SampleBuffer
import formats.FormatSlot

/** A stream of media samples. readData gives -4 when a buffer was read (C.RESULT_BUFFER_READ). */
interface SampleSource {
    fun isReady(): Boolean
    fun maybeThrowError()
    fun readData(formatHolder: FormatSlot, buffer: SampleBuffer, flags: Int): Int
    fun skipData(positionUs: Long): Int
}
