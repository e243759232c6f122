// Stand-in for Firebase Auth's internal provider (firebase-auth-interop; internal name) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package P4;

public interface a_2 {
}
