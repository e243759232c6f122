// Stand-in for an internal item class of Google's consent SDK (not served here) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package re;

public class b_2 {
    public String a;
}
