// Stand-in for the Vungle/Liftoff SDK (com.vungle:vungle-ads; not served here): the default ad loader. Only the SDK creates one.
package com.vungle.ads.internal.load;

public final class DefaultAdLoader {
    private DefaultAdLoader() {}
}
