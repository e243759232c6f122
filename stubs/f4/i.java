// Stand-in for an internal listener interface of Google Play services' consent/decision SDK (not served here) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package f4;

public interface i {
    void a(java.util.List<?> accepted, java.util.List<?> declined);
}
