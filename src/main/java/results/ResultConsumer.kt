package results

/** Takes one result. */
interface ResultConsumer {
    fun accept(obj: Any?)
}
