// Stand-in for an internal class of Google's Firestore SDK (firebase-firestore; not served here) (an index offset) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package v5;

public class b_2 {
    public final Object b;
    public final Object c;
    public final int d;

    public b_2(Object readTime, Object key, int largestBatchId) {
        this.b = readTime;
        this.c = key;
        this.d = largestBatchId;
    }

    public static b_2 b(v5.m document) {
        return null;
    }

    public int a(b_2 other) {
        return 0;
    }
}
