package app.stream

import java.io.Closeable
import java.io.IOException

object IoUtils {
    /** Closes, ignoring an IOException. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: IOException) {
        }
    }
}
