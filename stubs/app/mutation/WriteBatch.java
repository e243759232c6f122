// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a mutation batch.
package app.mutation;

import app.document.DocKey;
import app.document.MutableDoc;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class WriteBatch {
    public int batchId;
    public final HashSet<DocKey> keys = new HashSet<>();

    public Set<DocKey> getKeys() {
        return keys;
    }

    public FieldMaskSet applyLocally(MutableDoc doc, Object mutatedFields) {
        return null;
    }

    public List<DocMutation> mutations = new java.util.ArrayList<>();
}
