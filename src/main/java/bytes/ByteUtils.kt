package bytes

/** Byte-array helpers. */
object ByteUtils {
    /** Reads the eight bytes from [offset] as one big-endian long. */
    @JvmStatic
    fun readLong(offset: Int, bytes: ByteArray): Long {
        var value = 0L
        for (i in offset until offset + 8) {
            value = (value shl 8) or (bytes[i].toLong() and 0xff)
        }
        return value
    }
}
