package reactive

/** RxJava's Consumer: the merged handlers that subscribe to the app's event subject. */
typealias Consumer2<T> = io.reactivex.rxjava3.functions.Consumer<T>
