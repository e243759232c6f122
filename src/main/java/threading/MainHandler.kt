package threading

import android.os.Handler
import android.os.Looper

/** The one handler on the main looper. */
object MainHandler {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun get(): Handler = handler
}
