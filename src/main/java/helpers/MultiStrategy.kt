package helpers

import trimming.StackTraceTrimmingStrategy

/**
 * R8-merged (kind). 5: combines a dead key's accent with the next character;
 * 7: keeps the first and last 512 frames of an over-long stack trace.
 */
class MultiStrategy(val kind: Int) : StackTraceTrimmingStrategy {
    private var combining = 0

    fun combine(codePoint: Int): Char? {
        val c = codePoint.toChar()
        if (codePoint and android.view.KeyCharacterMap.COMBINING_ACCENT != 0) {
            combining = codePoint and android.view.KeyCharacterMap.COMBINING_ACCENT_MASK
            return null
        }
        if (combining != 0) {
            val combined = android.view.KeyCharacterMap.getDeadChar(combining, codePoint)
            combining = 0
            if (combined > 0) return combined.toChar()
        }
        return if (codePoint == 0) null else c
    }

    override fun getTrimmedStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTrace.size <= 1024) return stackTrace
        return stackTrace.copyOfRange(0, 512) + stackTrace.copyOfRange(stackTrace.size - 512, stackTrace.size)
    }
}
