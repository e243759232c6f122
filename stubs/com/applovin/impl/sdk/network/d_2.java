// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk; not served here): an internal class under this build's name: a pending postback. Only the SDK creates one.
package com.applovin.impl.sdk.network;

public final class d_2 {
    private d_2() {}
}
