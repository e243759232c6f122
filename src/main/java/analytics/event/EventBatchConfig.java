package analytics.event;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Batching of metric events: at most maxEvents per batch, sent at the latest after maxWaitSeconds.
 * The executor runs the flushes in order; the scheduler times them. Logout shuts both down.
 */
public final class EventBatchConfig {
    public final int maxEvents;
    public final int maxWaitSeconds;
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public EventBatchConfig(int maxEvents, int maxWaitSeconds) {
        this.maxEvents = maxEvents;
        this.maxWaitSeconds = maxWaitSeconds;
    }

    public final java.util.List<Object> pending = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    /** Adds a metric event (a ChannelHandler of kind 21) to SdkState's batch; without a batch it is dropped. */
    public static void enqueue(Object event) {
        EventBatchConfig batch = app.flow2.SdkState.getInstance().eventQueue;
        if (batch != null) {
            batch.pending.add(event);
        }
    }
}
