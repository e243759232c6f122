// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: the async queue (its lock and enqueue).
package app.core;

public class TaskQueue {
    public final Object lock = new Object();

    public void enqueue(Runnable task) {
        task.run();
    }
}
