/*
 * View model producer for fragments. Each call gets a store owner from ownerProducer, picks
 * creation extras and the fragment's Koin scope, and resolves the class that kind selects in that
 * owner's store. Kinds 0, 2, 3 and 4 give AuthViewModel2, kind 1 gives AuthViewModel, and 5 or any
 * other value gives PhoneViewModel.
 */
package app.auth

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.account.phone.PhoneViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class ViewModelFactoryProvider(
   private val fragment: Fragment,
   private val ownerProducer: () -> ViewModelStoreOwner,
   private val kind: Int
) : () -> Any {
   // Resolves the Koin view model selected by kind from the produced store owner.
   @OptIn(KoinInternalApi::class)
   override fun invoke(): Any {
      val owner: ViewModelStoreOwner = ownerProducer()
      val viewModelStore: ViewModelStore = owner.viewModelStore
      // An activity owner supplies its own default extras; any other owner, such as a fragment,
      // falls back to the fragment's extras.
      val activity = owner as? ComponentActivity
      val extras: CreationExtras = activity?.defaultViewModelCreationExtras
         ?: fragment.defaultViewModelCreationExtras
      val scope = fragment.getKoinScope()
      // Example: kind 7 falls to else and yields PhoneViewModel from the owner's store.
      return when (kind) {
         0 -> resolveViewModel(AuthViewModel2::class, viewModelStore, extras = extras, scope = scope)
         1 -> resolveViewModel(AuthViewModel::class, viewModelStore, extras = extras, scope = scope)
         2 -> resolveViewModel(AuthViewModel2::class, viewModelStore, extras = extras, scope = scope)
         3 -> resolveViewModel(AuthViewModel2::class, viewModelStore, extras = extras, scope = scope)
         4 -> resolveViewModel(AuthViewModel2::class, viewModelStore, extras = extras, scope = scope)
         5 -> resolveViewModel(PhoneViewModel::class, viewModelStore, extras = extras, scope = scope)
         else -> resolveViewModel(PhoneViewModel::class, viewModelStore, extras = extras, scope = scope)
      }
   }
}
