// Stand-in for an internal class of Google's Firestore SDK (firebase-firestore; not served here) (its App Check helper) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package O6;

public final class s_2 {
    private s_2() {}

    public static void y(Object provider) {
    }
}
