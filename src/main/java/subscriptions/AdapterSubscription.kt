package subscriptions

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/** An Observer that hands each value to [onNext] and an error to [onError]; disposing it ends the subscription. */
class AdapterSubscription<T : Any> private constructor(private val observer: LambdaObserver<T>) :
    Observer<T> by observer, Disposable by observer {
    constructor(onNext: Consumer<in T>, onError: Consumer<in Throwable>) :
        this(LambdaObserver(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
}
