package replies

/** A reply callback; kind 8: the reply to a dispose message needs nothing done. */
class ReplyCallback(val kind: Int) : (Any?) -> Unit {
    override fun invoke(reply: Any?) {
    }
}
