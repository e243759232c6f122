package rxview

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/** RxBinding's view event stream (target view, kind): kind 1 emits the view's clicks. */
class ViewEventObservable(private val view: View, val kind: Int) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        view.clicks().subscribe(observer)
    }
}
