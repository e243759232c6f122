package app.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds the executor that runs the journeys' decision task every interval seconds; logout shuts
 * the scheduler down.
 */
public final class DecisionTaskScheduler {
    public final int interval;
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public DecisionTaskScheduler(int interval) {
        this.interval = interval;
    }
}
