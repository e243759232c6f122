// Stand-in for the Vungle/Liftoff SDK (com.vungle:vungle-ads; not served here): a network answer. Only the SDK creates one.
package com.vungle.ads.internal.network;

public final class Response<T> {
    private Response() {}
}
