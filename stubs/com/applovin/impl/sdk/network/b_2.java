// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk; not served here): the runnable body the app's merged androidx.room.d_2 carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.applovin.impl.sdk.network;

public final class b_2 {
    private b_2() {}

    public static void f(b_2 service, d_2 postback, com.applovin.sdk.AppLovinPostbackListener listener) {
    }
}
