// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a listener registration handle.
package app.registration;

import app.query.ListenOptions;
import app.query.QueryClient;
import app.query.QueryListener;

public final class Disposable {
    public final ListenOptions options;
    public final QueryClient client;
    public final QueryListener listener;

    public Disposable(ListenOptions options, QueryClient client, QueryListener listener) {
        this.options = options;
        this.client = client;
        this.listener = listener;
    }
}
