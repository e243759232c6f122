/*
 * Koin parameter holder that copies the values from an optional provider, using an empty list when
 * the provider or its result is null. It answers SavedStateHandle lookups from the ViewModel's
 * CreationExtras.
 */
package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder as CreationExtrasBase
import kotlin.reflect.KClass

class ViewModelExtras(action: (() -> CreationExtrasBase?)?, val extras: CreationExtras) : CreationExtrasBase(
    action?.invoke()?.values?.toMutableList() ?: ArrayList(),
) {
    override fun <T> getOrNull(key: KClass<*>): T? {
        return if (key == SavedStateHandle::class) {
            // A new SavedStateHandle is built from extras on each such request; all other keys
            // fall through to the copied values.
            extras.createSavedStateHandle() as T
        } else {
            super.getOrNull(key)
        }
    }
}
