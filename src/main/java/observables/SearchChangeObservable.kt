package observables

import com.jakewharton.rxbinding4.InitialValueObservable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/** The changes of [source] without the value it holds at subscription. */
class SearchChangeObservable(val source: InitialValueObservable<Any>, val kind: Int) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) {
        source.skipInitialValue().subscribe(observer)
    }
}
