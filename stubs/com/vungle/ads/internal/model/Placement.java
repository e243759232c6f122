// Stand-in for the Vungle/Liftoff SDK (com.vungle:vungle-ads; not served here): an ad placement. Only the SDK creates one.
package com.vungle.ads.internal.model;

public final class Placement {
    private Placement() {}
}
