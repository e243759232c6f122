// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a snapshot version.
package app.document;

public final class DocVersion implements Comparable<DocVersion> {
    public static final DocVersion NONE = new DocVersion();

    /** Microseconds since the epoch; NONE is 0. */
    public long micros;

    @Override
    public int compareTo(DocVersion other) {
        return Long.compare(micros, other.micros);
    }
}
