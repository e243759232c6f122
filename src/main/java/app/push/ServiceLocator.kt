/*
 * Creates one OneSignalImp lazily on first access and shares it. initialize passes it a context,
 * and requireServiceProvider returns it as IServiceProvider.
 */
package app.push

import android.content.Context
import com.onesignal.common.services.IServiceProvider
import com.onesignal.internal.OneSignalImp

object ServiceLocator {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still get a single
     * instance.
     */
    private val serviceProviderLazy: Lazy<OneSignalImp> = lazy(ServiceProviderFactory)

    val serviceProvider: OneSignalImp get() = serviceProviderLazy.value

    fun requireServiceProvider(): IServiceProvider = serviceProvider as IServiceProvider

    fun initialize(context: Context): Boolean = serviceProvider.initWithContext(context, null)
}
