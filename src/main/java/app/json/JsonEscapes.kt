package app.json

/**
 * How each character below 93 is written inside a JSON string: escapeTypes 0 as it is, 1 by its
 * escapeStrings entry (control characters as \u00XX), otherwise a backslash and that character.
 */
object JsonEscapes {
    @JvmField
    val escapeStrings: Array<String?> = arrayOfNulls<String>(93).apply {
        for (c in 0..0x1f) this[c] = "\\u" + String.format("%04x", c)
        this['"'.code] = "\\\""
        this['\\'.code] = "\\\\"
        this['\t'.code] = "\\t"
        this['\b'.code] = "\\b"
        this['\n'.code] = "\\n"
        this['\r'.code] = "\\r"
        this[0x0c] = "\\f"
    }

    @JvmField
    val escapeTypes: ByteArray = ByteArray(93).apply {
        for (c in 0..0x1f) this[c] = 1
        this['"'.code] = '"'.code.toByte()
        this['\\'.code] = '\\'.code.toByte()
        this['\t'.code] = 't'.code.toByte()
        this['\b'.code] = 'b'.code.toByte()
        this['\n'.code] = 'n'.code.toByte()
        this['\r'.code] = 'r'.code.toByte()
        this[0x0c] = 'f'.code.toByte()
    }
}
