package media

object MediaUtil {
    /** CRC-8 (polynomial 0x07, most significant bit first) of each byte value. */
    @JvmField
    val crc8Table = IntArray(256) { byte ->
        var crc = byte
        repeat(8) { crc = if (crc and 0x80 != 0) (crc shl 1) xor 0x07 else crc shl 1 }
        crc and 0xFF
    }
}
