package util;

import android.os.AsyncTask;

/** Starts an AsyncTask on the shared thread pool, so tasks run side by side. */
public final class TaskExecutor {
    public static void execute(AsyncTask task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
