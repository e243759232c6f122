// Stand-in for an internal class of the Chartboost SDK (com.chartboost:chartboost-sdk; not served
// here) under this build's name: the SDK's ad view whose touch handler is x1_2.a. Only the SDK
// creates one, and no ad is ever served here.
package com.chartboost.sdk.impl;

public final class ya_2 {
    private ya_2() {}
}
