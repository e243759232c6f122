// Stand-in for an internal download task of a download SDK (not served here) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package m3;

public class i {
    public final Progress d = new Progress();
    public long k;
    public android.os.Handler h;

    public static class Progress {
        public long a;
        public float b;
    }
}
