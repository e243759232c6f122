// Stand-in for Firebase components' Provider (firebase-components; internal name) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package C5;

public interface b_2 {
    Object get();
}
