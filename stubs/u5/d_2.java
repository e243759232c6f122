// Stand-in for an internal class of Google's Firestore SDK (firebase-firestore; not served here) (a local write result) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package u5;

public class d_2 {
    public final int a;
    public final Docs b;

    public d_2(int a, Docs b) {
        this.a = a;
        this.b = b;
    }

    public static d_2 a(int largestBatchId, Object documents) {
        return new d_2(largestBatchId, new Docs());
    }

    public static class Docs {
        public int size() {
            return 0;
        }

        public java.util.Iterator<Object> iterator() {
            return java.util.Collections.emptyIterator();
        }
    }
}
