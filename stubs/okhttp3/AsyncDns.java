// Stand-in for OkHttp's AsyncDns (okhttp-android 5.x; this build serves only okhttp-jvm, which lacks it):
// an asynchronous DNS source. Companion.a(sources, hostname) is the R8 form of the lookup behind
// AsyncDns.toDns(...): it asks each source in turn and returns the first non-empty answer.
package okhttp3;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

public interface AsyncDns {
    List<InetAddress> lookup(String hostname) throws UnknownHostException;

    final class Companion {
        private Companion() {}

        public static List<InetAddress> a(AsyncDns[] sources, String hostname) throws UnknownHostException {
            UnknownHostException last = null;
            for (AsyncDns source : sources) {
                try {
                    List<InetAddress> result = source.lookup(hostname);
                    if (!result.isEmpty()) return result;
                } catch (UnknownHostException e) {
                    last = e;
                }
            }
            if (last != null) throw last;
            return Collections.emptyList();
        }
    }
}
