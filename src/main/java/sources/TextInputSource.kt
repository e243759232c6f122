package sources

import android.widget.TextView
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** Hands the input field to the subscriber, which then follows what is typed into it. */
class TextInputSource(private val view: TextView, val kind: Int) : SingleOnSubscribe<TextView> {
    override fun subscribe(emitter: SingleEmitter<TextView>) {
        emitter.onSuccess(view)
    }
}
