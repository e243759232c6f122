// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a field path.
package app.document;

public final class DocFieldPath {
}
