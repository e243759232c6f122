/*
 * Adapts one function to both a success listener and an async transform. apply returns the
 * function's result cast to ListenableFuture. onSuccess passes the function and result to b2_2.a
 * for kind 0 and calls the function directly for every other kind.
 */
package app.ui.listeners

import com.google.common.util.concurrent.ListenableFuture as r
import androidx.camera.core.impl.utils.futures.AsyncFunction
import com.chartboost.sdk.impl.b2_2
import com.google.android.gms.tasks.OnSuccessListener

class ListenerAdapter(
    val kind: Int,
    val action: (Any?) -> Any?,
) : OnSuccessListener<Any?>, AsyncFunction<Any?, Any?> {
    override fun apply(result: Any?): r<Any?> = action(result) as r<Any?>
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> b2_2.a(action, result)
            1 -> action(result)
            2 -> action(result)
            3 -> action(result)
            4 -> action(result)
            5 -> action(result)
            else -> action(result)
        }
    }
}
