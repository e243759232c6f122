package app.billing

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The Koin scope that an activity or fragment resolves its view model in. */
@OptIn(KoinInternalApi::class)
object ViewModelFactoryProvider {
    @JvmStatic
    fun scopeOf(owner: ComponentCallbacks): Scope = owner.getKoinScope()

    @JvmStatic
    fun getScope(owner: ComponentCallbacks): Scope = scopeOf(owner)

    @JvmStatic
    fun scope(owner: ComponentCallbacks): Scope = scopeOf(owner)

    @JvmStatic
    fun provide(owner: ComponentCallbacks): Scope = scopeOf(owner)
}
