// Stand-in for an internal registry of Google's consent SDK (not served here) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package be;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    public final W w = new W();

    public static d_2 b() {
        return INSTANCE;
    }

    public static class W {
        public final Object c = new java.util.concurrent.ConcurrentHashMap<Object, Object>();
    }
}
