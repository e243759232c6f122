// Stand-in for an internal piece of the AppLovin SDK (not served here) under this build's name (zb_2) with its callback interface a_2,
// which the app's R8-merged MultiCallback implements.
package com.applovin.impl;

public class zb_2 {
    public interface a_2 {
        void a(hb_2 hb, yb_2 yb);
    }
}
