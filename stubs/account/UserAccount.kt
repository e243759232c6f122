// Stand-in for a Firebase Auth (com.google.firebase:firebase-auth, not served here) internal under an app-given name:
// a user account, to which further providers' credentials can be linked.
package account

abstract class UserAccount {
    abstract fun linkWith(credential: Credential, app: AccountApp): UserAccount
}
