// Stand-in for an internal piece of the ironSource SDK (not served here) (com.ironsource.environment.thread.IronSourceThreadManager): the runnable body the app's merged
// DispatchRunnable carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.ironsource.environment.thread;

import java.util.concurrent.CountDownLatch;

public final class IronSourceThreadManager {
    private IronSourceThreadManager() {}

    /** Releases the waiting thread. */
    public static void c(CountDownLatch latch) {
        latch.countDown();
    }
}
