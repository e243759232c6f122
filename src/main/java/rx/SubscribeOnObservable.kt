package rx

import io.reactivex.rxjava3.core.ObservableSource

/** A source that is subscribed to on another scheduler. */
class SubscribeOnObservable(@JvmField val source: ObservableSource<Any?>)
