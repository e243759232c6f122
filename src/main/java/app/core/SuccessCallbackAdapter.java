/*
 * Adapts one Kotlin Function1 into both a Play services task success listener and a
 * SelectionCallback, forwarding each delivered value to it.
 */
package app.core;

import app.lanrelia.SelectionCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;

public final class SuccessCallbackAdapter implements OnSuccessListener, SelectionCallback {

    public final Function1 callback;

    public SuccessCallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onSelected(Integer t) {
        // Null selections are dropped here, while onSuccess forwards its value even when it is
        // null.
        if (t != null) {
            callback.invoke(t);
        }
    }

    @Override
    public void onSuccess(Object t) {
        callback.invoke(t);
    }
}
