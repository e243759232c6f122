// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: the Supplier shape (get) of its write-locally transaction body.
package app.core;

public interface SignInListener {
    Object get();
}
