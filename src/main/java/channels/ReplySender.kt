package channels

/** Sends the reply to a message by its id. */
interface ReplySender {
    fun reply(replyId: Int?, success: Boolean, reply: Any?)
}
