// Stand-in for a Play Core internal service connection manager (not served), under its R8 name: e = the pending
// task sources, f = the lock that guards them.
package s4;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.HashSet;
import java.util.Set;

public final class n {
    public final Set<TaskCompletionSource<?>> e = new HashSet<>();
    public final Object f = new Object();
}
