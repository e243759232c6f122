package app.stream

/** Messages received on a stream, handed to its listener (closeable when they hold a buffer). */
interface Payload
