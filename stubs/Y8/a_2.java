// Stand-in for an internal scroll hint view helper of an SDK (not served here) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package Y8;

public class a_2 {
    public void s() {
    }

    public void q() {
    }
}
