// Stand-in for an internal class of the Flutter webview plugin (webview_flutter_android; not served here) (the binary messenger holder) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package ua;

public class c_2 {
}
