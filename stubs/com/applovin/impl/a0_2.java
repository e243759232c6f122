// Stand-in for an internal piece of the AppLovin SDK (not served here) under this build's name (a0_2), carried by the app's R8-merged
// MultiCallback in the mediation debugger's callbacks. Only the SDK creates these, so it is never reached here.
package com.applovin.impl;

public class a0_2 {
}
