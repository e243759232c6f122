// Stand-in for an internal class of Google's Firestore SDK (firebase-firestore; not served here) (the local documents view) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package u5;

public class e_2 {
    public final Remote a = new Remote();
    public final Overlays c = new Overlays();

    public void f(java.util.Map<?, ?> overlays, java.util.Set<?> keys) {
    }

    public Object a(java.util.Map<?, ?> documents, java.util.Map<?, ?> overlays, java.util.Set<?> existence) {
        return null;
    }

    public static class Remote {
        public java.util.Map<Object, Object> w(String collectionGroup, v5.b_2 offset, int limit) {
            return new java.util.HashMap<>();
        }

        public Object t(Object key) {
            return null;
        }
    }

    public static class Overlays {
        public java.util.Map<Object, Object> A(int largestBatchId, int count, String collectionGroup) {
            return new java.util.HashMap<>();
        }
    }
}
