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
}
