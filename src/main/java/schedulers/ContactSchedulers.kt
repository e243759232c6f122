package schedulers

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

/** The error consumer for subscriptions that handle no errors: it reports them to RxJavaPlugins. */
object ContactSchedulers {
    @JvmField
    val defaultErrorHandler: Consumer<Throwable> = Functions.ON_ERROR_MISSING
}
