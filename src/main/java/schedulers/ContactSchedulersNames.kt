package schedulers

import io.reactivex.rxjava3.functions.Consumer

/** The same error consumer under the names the comment, follow-list and reward screens use. */
val ContactSchedulers.errorConsumer: Consumer<Throwable> get() = defaultErrorHandler
val ContactSchedulers.DEFAULT_ERROR: Consumer<Throwable> get() = defaultErrorHandler
val ContactSchedulers.ERROR_HANDLER: Consumer<Throwable> get() = defaultErrorHandler
