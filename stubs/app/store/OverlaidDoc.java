// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a document with its overlay's mutated fields.
package app.store;

import app.document.MutableDoc;

public final class OverlaidDoc {
    public MutableDoc document;
    public Object mutatedFields;
}
