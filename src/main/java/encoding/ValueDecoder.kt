package encoding

/** Reads values of a serial format. */
interface ValueDecoder
