// Stand-in for an internal class of the Flutter engine's embedding (not served here) (the key event channel's pending event) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package X0;

public class b_2 {
    public Object c;
}
