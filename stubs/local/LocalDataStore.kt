// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// the local store: the write queue, stored documents, overlays of pending writes, the local documents view and the active targets.
package local

import android.util.SparseArray
import com.google.protobuf.H_2
import model.DocKey
import model.DocumentRecord
import model.Version
import mutation.WriteBatch

class LocalDataStore {
    /** The pending write batches, oldest first. */
    class WriteQueue {
        val batches = ArrayList<WriteBatch>()
        var lastStreamToken: H_2? = null

        fun acknowledge(batch: WriteBatch, streamToken: H_2) {
            lastStreamToken = streamToken
        }

        fun remove(batch: WriteBatch) {
            batches.remove(batch)
        }

        /** This queue keeps no document references apart from its batches, so none can dangle. */
        fun checkConsistency() {}
    }

    /** The documents as last read from the server, each with the version it was read at. */
    class DocumentStore {
        private val docs = HashMap<DocKey, DocumentRecord>()
        private val readTimes = HashMap<DocKey, Version>()

        /** The stored document, or a new invalid one for an unknown key. */
        fun get(key: DocKey): DocumentRecord = docs[key] ?: DocumentRecord(key)

        fun getAll(keys: Collection<*>): Map<DocKey, DocumentRecord> = keys.associate { (it as DocKey) to get(it) }

        fun add(doc: DocumentRecord, readTime: Version) {
            docs[doc.key] = doc
            readTimes[doc.key] = readTime
        }
    }

    /** The local changes of pending batches, by batch id. */
    class OverlayStore {
        val overlays = HashMap<Int, MutableMap<DocKey, Any?>>()

        fun removeForBatch(batchId: Int) {
            overlays.remove(batchId)
        }
    }

    /** Documents as the app sees them: the stored ones with pending overlays on top. */
    inner class DocumentsView {
        val remoteDocuments get() = documentStore

        /** Recomputes the overlays of these documents (overlays of acknowledged batches are gone). */
        fun recalculate(docs: Map<DocKey, DocumentRecord>) {
            for (batch in overlayStore.overlays.values) batch.keys.removeAll(docs.keys)
        }

        fun getDocuments(keys: Set<DocKey>): Map<DocKey, DocumentRecord> = documentStore.getAll(keys)
    }

    val writeQueue = WriteQueue()
    val documentStore = DocumentStore()
    val overlayStore = OverlayStore()
    val documentsView = DocumentsView()

    /** The active query targets by target id. */
    val targets = SparseArray<Any?>()
}
