// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a query listener (query, event sink, options).
package app.query;

import app.events.EventSink;

public final class QueryListener {
    public final QueryDescriptor query;
    public final EventSink sink;
    public final ListenOptions options;

    public QueryListener(QueryDescriptor query, EventSink sink, ListenOptions options) {
        this.query = query;
        this.sink = sink;
        this.options = options;
    }
}
