// Stand-in for an internal class of the InMobi SDK (not served here) under this build's name: the runnable
// body (a) the app's merged TaskRunner carries. Only the SDK creates these objects and no ad is ever served
// here, so it is never reached.
package com.inmobi.media;

public final class m1_2 {
    private m1_2() {}

    public static void a(m1_2 owner, ib_2 item, int index) {
    }
}
