// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a mutable document (state is its document type's ordinal).
package app.document;

public final class MutableDoc {
    public int state;
    public ObjectData data = new ObjectData();
    public DocVersion version = DocVersion.NONE;

    public void setVersion(DocVersion version) {
        this.version = version;
    }

    public DocKey key;
}
