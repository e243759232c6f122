/*
 * Maps a fixed integer index to one dependency type and resolves that type from Koin each time the
 * function is invoked. The index is set at construction, so a given factory always asks for the
 * same type. Several indices share a type: 1, 2, 4 and 16 all resolve AccountRepository, and 14,
 * 23, 25 and 27 all resolve RecipeRepository. Any index outside 0..28 falls through to
 * AnalyticsTracker, the same type as 0, 7, 15 and 28.
 */
package app.core

import app.events.ErrorSubject
import app.services.InjectedService
import app.util2.AnalyticsTracker
import com.valnetec.cooking.repo.AuthApi
import com.valnetec.cooking.repo.RecipeApi
import com.valnetec.cooking.repo.RewardApi
import com.valnetec.cooking.repo.UserApi
import com.valnetec.cooking.repo.UtilsApi
import org.koin.core.component.KoinComponent

class DependencyFactory(
    private val component: KoinComponent,
    private val index: Int) : () -> Any? {
    // Resolves the dependency selected by index from the root scope.
    override fun invoke(): Any? {
        // Passing null for qualifier and parameters asks for the default, unqualified definition
        // of each class, and Koin throws if no such definition exists.
        val scope = component.getKoin()
        // Whether a call yields a fresh object or a shared one depends on how each type is
        // declared in the Koin modules, not on this function.
        return when (index) {
            0 -> scope.get(AnalyticsTracker::class, null, null)
            1 -> scope.get(AccountRepository::class, null, null)
            2 -> scope.get(AccountRepository::class, null, null)
            3 -> scope.get(com.facebook.appevents.l::class, null, null)
            4 -> scope.get(AccountRepository::class, null, null)
            5 -> scope.get(RecipeApi::class, null, null)
            6 -> scope.get(UserApi::class, null, null)
            7 -> scope.get(AnalyticsTracker::class, null, null)
            8 -> scope.get(AuthApi::class, null, null)
            9 -> scope.get(UserApi::class, null, null)
            10 -> scope.get(RewardApi::class, null, null)
            11 -> scope.get(InjectedService::class, null, null)
            12 -> scope.get(ErrorSubject::class, null, null)
            13 -> scope.get(AuthApi::class, null, null)
            14 -> scope.get(RecipeRepository::class, null, null)
            15 -> scope.get(AnalyticsTracker::class, null, null)
            16 -> scope.get(AccountRepository::class, null, null)
            17 -> scope.get(RewardApi::class, null, null)
            18 -> scope.get(RecipeApi::class, null, null)
            19 -> scope.get(UserApi::class, null, null)
            20 -> scope.get(ErrorSubject::class, null, null)
            21 -> scope.get(UtilsApi::class, null, null)
            22 -> scope.get(UtilsApi::class, null, null)
            23 -> scope.get(RecipeRepository::class, null, null)
            24 -> scope.get(TranslationManager::class, null, null)
            25 -> scope.get(RecipeRepository::class, null, null)
            26 -> scope.get(com.facebook.appevents.l::class, null, null)
            27 -> scope.get(RecipeRepository::class, null, null)
            // Index 28 and every index not matched above resolve AnalyticsTracker.
            28 -> scope.get(AnalyticsTracker::class, null, null)
            else -> scope.get(AnalyticsTracker::class, null, null)
        }
    }
}
