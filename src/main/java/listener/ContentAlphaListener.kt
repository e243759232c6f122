package listener

/** Told how far a sliding screen's content is shown (0..1), to dim what lies behind it. */
interface ContentAlphaListener {
    fun setContentAlpha(fraction: Float)
}
