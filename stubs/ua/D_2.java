// Stand-in for an internal class of the Flutter webview plugin (webview_flutter_android; not served here) (a Flutter-side API) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package ua;

public class D_2 {
    public D_2(c_2 messenger, String channelName, android.os.Handler handler) {
    }
}
