package app.remote

/** Receives the messages of a server stream; the first message is handled apart from the later ones. */
interface Stream<T> {
    fun onFirst(message: T)

    fun onNext(message: T)
}
