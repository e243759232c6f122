// Stand-in for an internal class of the Flutter engine's embedding (not served here) (a reply callback) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package z5;

public interface m {
    void b(Object value);
}
