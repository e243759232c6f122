// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: the client with its async queue.
package app.query;

import app.core.TaskQueue;

public final class QueryClient {
    public TaskQueue asyncQueue = new TaskQueue();
}
