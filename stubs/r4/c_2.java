// Stand-in for an internal class of the Flutter webview plugin (webview_flutter_android; not served here) (its error wrapper) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package r4;

public final class c_2 {
    private c_2() {}

    public static java.util.ArrayList<Object> B(Throwable error) {
        java.util.ArrayList<Object> list = new java.util.ArrayList<>();
        list.add(error.toString());
        return list;
    }
}
