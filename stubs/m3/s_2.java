// Stand-in for an internal class of a download SDK (not served here) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package m3;

public class s_2 {
    public Object e;
}
