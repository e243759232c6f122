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

        private final HashMap<app.document.DocKey, app.document.MutableDoc> docs = new HashMap<>();

        /** The stored document, or a new one with no version for an unknown key. */
        public app.document.MutableDoc get(app.document.DocKey key) {
            app.document.MutableDoc doc = docs.get(key);
            if (doc == null) {
                doc = new app.document.MutableDoc();
                doc.key = key;
            }
            return doc;
        }

        public void add(app.document.MutableDoc doc, app.document.DocVersion readTime) {
            docs.put(doc.key, doc);
        }
    }

    public static class BatchQueue {
        public WriteBatch addBatch(Timestamp time, List baseWrites, List mutations) {
            return new WriteBatch();
        }

        public final List<WriteBatch> batches = new java.util.ArrayList<>();
        public com.google.protobuf.H_2 lastStreamToken;

        public void acknowledge(WriteBatch batch, com.google.protobuf.H_2 streamToken) {
            lastStreamToken = streamToken;
        }

        public void remove(WriteBatch batch) {
            batches.remove(batch);
        }

        /** Keeps no document references apart from its batches, so none can dangle. */
        public void checkConsistency() {
        }
    }

    /** The active query targets by target id. */
    public android.util.SparseArray targets;
}
