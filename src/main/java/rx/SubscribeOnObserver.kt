package rx

import io.reactivex.rxjava3.core.Observer

/** The observer a SubscribeOnObservable subscribes with. */
interface SubscribeOnObserver : Observer<Any?>
