// Stand-in for an internal piece of the Vungle SDK (not served here) (com.vungle.ads.internal.executor.VungleThreadPoolExecutor): the runnable body the app's merged
// DispatchRunnable carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.vungle.ads.internal.executor;

public class VungleThreadPoolExecutor {
}
