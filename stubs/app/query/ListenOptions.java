// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: listen options.
package app.query;

public final class ListenOptions {
}
