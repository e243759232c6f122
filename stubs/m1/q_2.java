// Stand-in for an internal class of an SDK (not served here) holding an int value under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package m1;

public class q_2 {
    public int f;
}
