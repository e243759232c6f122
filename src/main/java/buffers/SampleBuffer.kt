package buffers

/** A buffer a sample is read into; flags carry its buffer flags (4 = end of stream). */
class SampleBuffer {
    @JvmField var flags: Int = 0
}
