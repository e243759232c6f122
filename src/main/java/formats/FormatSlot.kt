package formats

/** Holds the media format read alongside a sample. */
class FormatSlot {
    @JvmField var format: Any? = null
}
