package rx;

import io.reactivex.rxjava3.core.Observer;

/** The observer a SubscribeOnObservable subscribes with. */
public interface SubscribeOnObserver extends Observer<Object> {
}
