// Stand-in for an internal class of Google's Firestore SDK (firebase-firestore; not served here) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package u5;

public class x_2 {
    public Object f;
    public Object c;

    public void k(Object item) {
    }
}
