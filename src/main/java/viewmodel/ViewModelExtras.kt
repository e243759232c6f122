package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import parameter.CreationExtrasBase
import kotlin.reflect.KClass

/**
 * SavedStateHandle is built from the framework extras; every other key, even with a null action,
 * uses the supplied values.
 */
class ViewModelExtras(action: (() -> CreationExtrasBase?)?, val extras: CreationExtras) : CreationExtrasBase(
    2,
    action?.invoke()?.values?.toMutableList() ?: ArrayList(),
) {
    override fun <T : Any> lookup(key: KClass<T>): T? {
        return if (key == SavedStateHandle::class) {
            extras.createSavedStateHandle() as T
        } else {
            super.lookup(key)
        }
    }
}
