package rx

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler

/** An observer that hands each signal on to downstream on worker. */
class ObservableObserver(@JvmField val downstream: Observer<Any?>, @JvmField val worker: Scheduler.Worker)
