// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: the signed-in user the first-user task is completed with.
package app.auth;

public final class AuthUser {
}
