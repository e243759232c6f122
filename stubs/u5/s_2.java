// Stand-in for an internal class of Google's Firestore SDK (firebase-firestore; not served here) (the index manager) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package u5;

public class s_2 {
    public String k() {
        return null;
    }

    public v5.b_2 h(String collectionGroup) {
        return null;
    }

    public void p(Object documents) {
    }

    public void o(String collectionGroup, v5.b_2 offset) {
    }
}
