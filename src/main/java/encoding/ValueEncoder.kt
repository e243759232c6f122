package encoding

/** Writes values of a serial format. */
interface ValueEncoder
