package rx;

import io.reactivex.rxjava3.core.ObservableSource;

/** A source that is subscribed to on another scheduler. */
public final class SubscribeOnObservable {
    public final ObservableSource<Object> source;

    public SubscribeOnObservable(ObservableSource<Object> source) {
        this.source = source;
    }
}
