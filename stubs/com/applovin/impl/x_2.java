// Stand-in for an internal piece of the AppLovin SDK (not served here) under this build's name (x_2): the mediation debugger's ad unit
// detail helpers that the app's R8-merged MultiCallback calls. Only the SDK creates these, so they do nothing here.
package com.applovin.impl;

import com.applovin.impl.sdk.k;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public class x_2 {
    public static void c(yb_2 yb, z_2 z, a0_2 a0, k sdk, MaxDebuggerAdUnitDetailActivity activity) {
    }

    public static void b(x_2 x, k sdk, z_2 z, a0_2 a0, hb_2 hb, yb_2 yb) {
    }
}
