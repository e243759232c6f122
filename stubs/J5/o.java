// Stand-in for an R8-named continuation of com.google.firebase:firebase-messaging (not served here):
// run on the SDK's topics-subscriber task once it succeeds; it starts no further work.
package J5;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class o implements SuccessContinuation<Object, Void> {
    @Override
    public Task<Void> then(Object subscriber) {
        return Tasks.forResult(null);
    }
}
