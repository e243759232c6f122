// Stand-in for an internal class of the Flutter webview plugin (webview_flutter_android; not served here) (a host API) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package la;

public class j {
    public Object c;
}
