// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a mutation of one document.
package app.mutation;

import app.document.DocKey;
import app.document.MutableDoc;
import java.util.ArrayList;
import java.util.List;

public class DocMutation {
    public DocKey key;
    public List transforms = new ArrayList();

    public static DocMutation forOverlay(MutableDoc doc, FieldMaskSet mask) {
        return null;
    }

    /** The server acknowledged this write: the document is now at the commit version. */
    public void applyResult(MutableDoc doc, mutation.WriteOutcome outcome) {
        doc.setVersion(outcome.getVersion());
    }
}
