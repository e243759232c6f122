// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: the Function shape (apply) of its listen-registration lambda.
package app.core;

public interface ConnectionListener {
    Object apply(Object obj);
}
