// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: the queued task that adds (or removes) a query listener.
package app.query;

public final class ListenerTask implements Runnable {
    public final QueryClient client;
    public final QueryListener listener;
    public final int kind;

    public ListenerTask(QueryClient client, QueryListener listener, int kind) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
