// Stand-in for an internal piece of the OneSignal SDK (not served here) (com.onesignal.core.internal.application.impl.n): the runnable body the app's merged
// DispatchRunnable carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.onesignal.core.internal.application.impl;

import com.onesignal.common.threading.j;

public final class n {
    private n() {}

    public static void b(j waiter) {
    }

    public static void a(n self, Runnable action, n type) {
    }
}
