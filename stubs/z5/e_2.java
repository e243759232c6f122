// Stand-in for an internal class of Google's Firestore SDK (firebase-firestore; not served here) (the async queue) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package z5;

public class e_2 {
}
