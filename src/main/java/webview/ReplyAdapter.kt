package webview

import io.flutter.plugin.common.BasicMessageChannel

/** A channel reply handed to [callback]; kind 5: the dispose call's reply. */
class ReplyAdapter(val callback: (Any?) -> Unit, val kind: Int) : BasicMessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
        callback(reply)
    }
}
