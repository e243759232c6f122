package messaging

/** Passes messages on to its receiver. */
class MessageRelay(@JvmField val receiver: Receiver) {
    fun interface Receiver {
        fun handle(message: Message)
    }
}
