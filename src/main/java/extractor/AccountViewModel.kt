package extractor

/** Output of one extracted track. */
interface AccountViewModel
