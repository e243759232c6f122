// Stand-in for an internal piece of the OneSignal SDK (not served here) (com.onesignal.core.internal.purchases.impl.h_2): the runnable body the app's merged
// DispatchRunnable carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.onesignal.core.internal.purchases.impl;

public final class h_2 {
    private h_2() {}

    public static void a(h_2 tracker) {
    }
}
