// Stand-in for an R8-named library hasher (not served) over a MessageDigest (SHA-256 where it is made).
package k0;

import java.security.MessageDigest;

public final class h_2 {
    public final MessageDigest a;

    public h_2(MessageDigest a) {
        this.a = a;
    }
}
