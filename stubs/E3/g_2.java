// Stand-in for an internal class of the Flutter engine's embedding (not served here) (a key event responder) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package E3;

public class g_2 {
    public void k(boolean handled) {
    }
}
