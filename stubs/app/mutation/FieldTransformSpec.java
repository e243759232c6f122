// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a field transform.
package app.mutation;

import app.document.DocFieldPath;
import com.google.firestore.v1.Value;

public final class FieldTransformSpec {
    public DocFieldPath fieldPath;
    public Operation operation;

    public interface Operation {
        Value computeBase(Value current);
    }
}
