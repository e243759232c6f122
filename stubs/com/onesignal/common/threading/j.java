// Stand-in for an internal piece of the OneSignal SDK (not served here) (com.onesignal.common.threading.j): the runnable body the app's merged
// DispatchRunnable carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.onesignal.common.threading;

public class j {
}
