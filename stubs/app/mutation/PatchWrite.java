// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a patch mutation.
package app.mutation;

import app.document.DocKey;
import app.document.ObjectData;

public final class PatchWrite extends DocMutation {
    public final ObjectData data;
    public final FieldMaskSet mask;
    public final WritePrecondition precondition;

    public PatchWrite(DocKey key, ObjectData data, FieldMaskSet mask, WritePrecondition precondition) {
        this.key = key;
        this.data = data;
        this.mask = mask;
        this.precondition = precondition;
    }
}
