// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a write precondition (update time, exists).
package app.mutation;

import app.document.DocVersion;

public final class WritePrecondition {
    public final DocVersion updateTime;
    public final Boolean exists;

    public WritePrecondition(DocVersion updateTime, Boolean exists) {
        this.updateTime = updateTime;
        this.exists = exists;
    }
}
