// Stand-in for an internal class of Google's Firestore SDK (firebase-firestore; not served here) (its logger) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package Bd;

public final class b_2 {
    private b_2() {}

    public static void l0(String tag, String format, int count, Object arg) {
    }
}
