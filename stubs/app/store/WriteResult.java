// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a local write result (batch id and changed documents).
package app.store;

import java.util.HashMap;

public final class WriteResult {
    public final int batchId;
    public final HashMap changes;

    public WriteResult(int batchId, HashMap changes) {
        this.batchId = batchId;
        this.changes = changes;
    }

    public static WriteResult of(int batchId, HashMap changes) {
        return new WriteResult(batchId, changes);
    }
}
