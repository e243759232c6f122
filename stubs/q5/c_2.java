// Stand-in for an internal class of Google's Firestore SDK (firebase-firestore; not served here) (the Firebase Auth credentials provider) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package q5;

public class c_2 {
    public Object b;
    public com.google.firebase.auth.FirebaseAuth.AuthStateListener a;

    public void c0() {
    }
}
