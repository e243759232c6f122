package replies

import app.recipe.ui.CallbackAdapter
import io.flutter.plugin.common.BasicMessageChannel
import org.json.JSONObject
import support.KeyEventCallback

/** The engine's answer to a key event (kind 4): tells the waiting callback whether it was handled. */
class ReplyHandler(private val callback: CallbackAdapter, private val kind: Int) : BasicMessageChannel.Reply<Any> {
    override fun reply(reply: Any?) {
        var handled = false
        if (reply != null) {
            try {
                handled = (reply as JSONObject).getBoolean("handled")
            } catch (e: Exception) {
                android.util.Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e)
            }
        }
        (callback.target as KeyEventCallback).onKeyEventHandled(handled)
    }
}
