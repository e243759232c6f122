// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: the local store with its caches.
package app.store;

import app.mutation.WriteBatch;
import app.user.KeyDispatcher;
import com.google.firebase.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class LocalDataStore {
    public RemoteCache remoteCache;
    public DocumentsView documentsView;
    public BatchQueue batchQueue;
    public KeyDispatcher overlayCache;

    public static class RemoteCache {
        public HashMap getAll(Set keys) {
            return new HashMap();
        }
    }

    public static class BatchQueue {
        public WriteBatch addBatch(Timestamp time, List baseWrites, List mutations) {
            return new WriteBatch();
        }
    }
}
