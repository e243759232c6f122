package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes only the values set from now on: a value the LiveData already held (the result of an
 * earlier visit to the screen) is not delivered again.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<in T>) {
    var skip = isInitialized
    observe(owner) {
        if (skip) skip = false else observer.onChanged(it)
    }
}

/** The same for one-off results such as a request's answer. */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, observer: Observer<in T>) = observeOnce(owner, observer)
