// Stand-in for an internal class of Google's Firestore SDK (firebase-firestore; not served here) (a document) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package v5;

public class m {
    public static Object e(Object key) {
        return null;
    }
}
