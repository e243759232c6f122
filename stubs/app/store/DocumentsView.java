// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: the local documents view.
package app.store;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DocumentsView {
    public void loadOverlays(HashMap overlays, Set keys) {
    }

    public HashMap computeViews(HashMap documents, HashMap overlays, HashSet existenceStateChanged) {
        return new HashMap();
    }

    public LocalDataStore.RemoteCache remoteDocuments;

    /** Recomputes the overlays of these documents from the remote ones. */
    public void recalculate(java.util.Map documents) {
    }

    public java.util.Map getDocuments(Set keys) {
        return remoteDocuments.getAll(keys);
    }
}
