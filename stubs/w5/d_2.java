// Stand-in for an internal class of Google's Firestore SDK (firebase-firestore; not served here) (an overlay) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package w5;

public class d_2 {
    public int a;
    public w5.l b;
}
