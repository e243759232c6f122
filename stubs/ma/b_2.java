// Stand-in for an internal class of Google's Firestore SDK (firebase-firestore; not served here) (a Supplier) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package ma;

public interface b_2 {
    Object get();
}
