// Stand-in for an internal event logger of Google's consent SDK (not served here) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package B6;

public final class k {
    private k() {}

    public static void O(String id, Object a, Object b, String event, String value, boolean logged, Object c, Object d) {
    }
}
