// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a snapshot version.
package app.document;

public final class DocVersion {
    public static final DocVersion NONE = new DocVersion();
}
