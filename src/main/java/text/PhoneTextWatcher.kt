package text

import android.widget.TextView
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.view.focusChanges
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observer

/**
 * A text field's changes as an observable that first emits the current value: kind 1 the text
 * (CharSequence), kind 0 the focus state (Boolean).
 */
class PhoneTextWatcher(val view: TextView, val kind: Int) : InitialValueObservable<Any>() {
    override val initialValue: Any
        get() = if (kind == 1) view.text else view.hasFocus()

    override fun subscribeListener(observer: Observer<in Any>) {
        val source: InitialValueObservable<out Any> = if (kind == 1) view.textChanges() else view.focusChanges()
        source.skipInitialValue().subscribe(observer)
    }
}
