package app.recycle

import android.os.Handler
import android.os.Message

/** R8-merged Handler callback (kind). Kind 0: message 1 releases the Resource it carries. */
class MessageCallback(private val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (kind == 0 && msg.what == 1) {
            (msg.obj as Resource).release()
            return true
        }
        return false
    }
}
