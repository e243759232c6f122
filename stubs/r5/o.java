// Stand-in for an internal class of Google's Firestore SDK (firebase-firestore; not served here) (the Firestore client) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package r5;

public class o {
    public o(Object context, app.channel.handlers.B_2 databaseInfo, q5.c_2 credentials, q5.a_2 appCheck, z5.e_2 queue, y5.g_2 metadata, r5.x_2 client) {
    }
}
