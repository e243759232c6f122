package app.account

import androidx.lifecycle.Observer

/** LiveData observer that hands each value to [block]; [kind] names the call site's lambda group. */
class LambdaObserver(val kind: Int, private val block: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        block(value)
    }
}
