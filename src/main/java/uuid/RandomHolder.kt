package uuid

import java.security.SecureRandom

/** The shared secure random source that session identifiers are drawn from. */
object RandomHolder {
    @JvmField
    val random = SecureRandom()
}
