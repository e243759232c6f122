package extractor

/** Receives the tracks and seek map an extractor finds. */
interface TrackSink {
    fun track(id: Int, type: Int): AccountViewModel
    fun endTracks()
    fun applySeekMap(viewModel: InspirationViewModel)
}
