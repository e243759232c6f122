// Stand-in for a Firebase Auth (com.google.firebase:firebase-auth, not served here) internal under an app-given name:
// a sign-in provider's credential.
package account

class Credential(val provider: String)
