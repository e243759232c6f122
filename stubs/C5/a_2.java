// Stand-in for Firebase components' Deferred.DeferredHandler (firebase-components; internal name) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package C5;

public interface a_2 {
    void d(C5.b_2 provider);
}
