// Stand-in for a Firebase Auth (com.google.firebase:firebase-auth, not served here) internal under an app-given name:
// the Firebase app an account belongs to.
package account

class AccountApp(val name: String)
