// Stand-in for an internal class of the Flutter webview plugin (webview_flutter_android; not served here) (the instance manager) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package ua;

public class C_2 {
    public final java.util.Map<Object, Object> a = new java.util.HashMap<>();
    public final java.util.Map<Object, Object> b = new java.util.HashMap<>();
    public final java.util.Map<Object, Object> c = new java.util.HashMap<>();
    public final java.util.Map<Object, Object> e = new java.util.HashMap<>();

    public void a(long id, Object instance) {
    }

    public Object f(long id) {
        return null;
    }

    public void g() {
    }
}
