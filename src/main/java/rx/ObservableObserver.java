package rx;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;

/** An observer that hands each signal on to downstream on worker. */
public final class ObservableObserver {
    public final Observer<Object> downstream;
    public final Scheduler.Worker worker;

    public ObservableObserver(Observer<Object> downstream, Scheduler.Worker worker) {
        this.downstream = downstream;
        this.worker = worker;
    }
}
