package results

/** The clipboard content formats the platform channel asks for. */
enum class ClipboardFormat(val value: String) {
    PLAIN_TEXT("text/plain");

    companion object {
        @JvmStatic
        @Throws(NoSuchFieldException::class)
        fun fromValue(value: String): ClipboardFormat =
            entries.firstOrNull { it.value == value } ?: throw NoSuchFieldException("No such clipboard content format: $value")
    }
}
