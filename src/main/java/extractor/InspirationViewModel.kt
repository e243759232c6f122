package extractor

/** Seek points of an extracted stream. */
interface InspirationViewModel
