// Stand-in for a Firebase Auth (com.google.firebase:firebase-auth, not served here) internal under an app-given name:
// the signed-in user; linking only records the provider, since no auth backend is reachable here.
package account

class SignedInUser(val uid: String) : UserAccount() {
    val providers = ArrayList<String>()

    override fun linkWith(credential: Credential, app: AccountApp): UserAccount {
        if (credential.provider !in providers) providers.add(credential.provider)
        return this
    }
}
