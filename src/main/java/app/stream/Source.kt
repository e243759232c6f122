package app.stream

/** The far end of a stream; its writer receives the stream's events. */
interface Source : Writer
