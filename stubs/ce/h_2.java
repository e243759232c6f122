// Stand-in for an internal marker interface of an SDK (not served here) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package ce;

public interface h_2 {
}
