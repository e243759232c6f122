package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Screens get their view models from Koin through this, keyed by class in the given store. */
object ViewModelResolver {
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> resolve(vmClass: KClass<T>, viewModelStore: ViewModelStore, extras: CreationExtras, scope: Scope): T =
        resolveViewModel(vmClass, viewModelStore, extras = extras, scope = scope)
}
