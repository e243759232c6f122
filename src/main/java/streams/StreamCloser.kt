package streams

import java.io.IOException
import java.io.InputStream

object StreamCloser {
    /** Closes [stream], ignoring a failure to close. */
    @JvmStatic
    fun closeStream(stream: InputStream) {
        try {
            stream.close()
        } catch (e: IOException) {
        }
    }
}
