// Stand-in for an internal piece of the AppLovin SDK (not served here) (com.applovin.impl.sdk.k, the SDK core) that the app's R8-merged MultiCallback
// casts to. Only the SDK's own debugger screens create these, so it is never reached here.
package com.applovin.impl.sdk;

public class k {
}
