/*
 * ViewModel factory that resolves kClass from a Koin scope. It uses the registry's rootName as a
 * named qualifier when a registry is present, and passes parameters that wrap the creation extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder as CreationExtrasBase
import app.rootkey.RootKey
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

class ViewModelFactory(
	val kClass: KClass<*>,
	val scope: Scope,
	val registry: RootKey?,
	val argsProvider: (() -> CreationExtrasBase?)?,
) : ViewModelProvider.Factory {
	override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
		val extras = ViewModelExtras(argsProvider, extras)
		// The instance comes from kClass, not modelClass, and is cast to T, so kClass must match
		// the requested ViewModel type.
		return scope.get<Any>(kClass, registry?.let { named(it.rootName) }) { extras } as T
	}
}
