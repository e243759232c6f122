package helpers

import android.view.KeyCharacterMap
import trimming.StackTraceTrimmingStrategy

/**
 * R8-merged (kind). 5: combines a dead key's accent with the next character;
 * 7: keeps the first and last 512 frames of an over-long stack trace.
 */
class MultiStrategy(val kind: Int) : StackTraceTrimmingStrategy {
    private var combining = 0

    /** The character to report for [codePoint]: a dead key is remembered and applied to the next key. */
    fun combine(codePoint: Int): Char {
        var c = codePoint.toChar()
        if (codePoint and KeyCharacterMap.COMBINING_ACCENT != 0) {
            val plain = codePoint and KeyCharacterMap.COMBINING_ACCENT_MASK
            combining = if (combining != 0) KeyCharacterMap.getDeadChar(combining, plain) else plain
        } else if (combining != 0) {
            val combined = KeyCharacterMap.getDeadChar(combining, codePoint)
            if (combined > 0) c = combined.toChar()
            combining = 0
        }
        return c
    }

    override fun getTrimmedStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTrace.size <= 1024) return stackTrace
        return stackTrace.copyOfRange(0, 512) + stackTrace.copyOfRange(stackTrace.size - 512, stackTrace.size)
    }
}
