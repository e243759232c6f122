package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Hands each value to [onEvent] once: a handled value is cleared, so a new observer does not see it again. */
fun <T : Any> LiveData<T?>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) = observe(owner) { value ->
    if (value != null) {
        (this as? MutableLiveData<T?>)?.value = null
        onEvent(value)
    }
}
