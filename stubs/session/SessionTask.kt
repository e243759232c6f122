// Stand-in for a Firebase Auth (com.google.firebase:firebase-auth, not served here) internal under an app-given name:
// a sign-in under way, for the app [accountApp].
package session

class SessionTask(val accountApp: Any?)
