// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a document's object value.
package app.document;

import app.mutation.FieldMaskSet;
import com.google.firestore.v1.Value;
import java.util.HashMap;

public final class ObjectData {
    public final HashMap<DocFieldPath, Value> fields = new HashMap<>();

    public Value get(DocFieldPath path) {
        return fields.get(path);
    }

    public void set(Value value, DocFieldPath path) {
        fields.put(path, value);
    }

    public Value build() {
        return new Value(fields);
    }

    public static FieldMaskSet extractMask(Object mapValue) {
        return new FieldMaskSet();
    }
}
