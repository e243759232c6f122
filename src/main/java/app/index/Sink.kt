package app.index

/** A sequence whose positions are reported to an [IndexCallback]. */
interface Sink
