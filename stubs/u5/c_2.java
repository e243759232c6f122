// Stand-in for an internal class of Google's Firestore SDK (firebase-firestore; not served here) (the index backfiller) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package u5;

public class c_2 {
    public ma.b_2 c;
    public ma.b_2 d;
    public int e;
}
