package app.core

import app.errors.ErrorSubject
import app.services.InjectedService
import app.util2.AnalyticsTracker
import com.valnetec.cooking.repo.AuthApi
import com.valnetec.cooking.repo.RecipeApi
import com.valnetec.cooking.repo.RewardApi
import com.valnetec.cooking.repo.UserApi
import com.valnetec.cooking.repo.UtilsApi

/**
 * Holds only an index; nothing is looked up until invoke runs, and each call repeats the lookup.
 */
class DependencyFactory(
    private val component: Nd.a_2,
    private val index: Int) : () -> Any? {
    // Resolves the dependency selected by index from the root scope.
    override fun invoke(): Any? {
        // Both casts are unchecked; a different runtime type throws ClassCastException on every
        // call, whatever the index.
        val scope = (component.i().c as Vd.a_2).b as Wd.a_2
        // Several indices pass the same class; for example, 1, 2, 4 and 16 all use
        // AccountRepository. Any index outside 0 to 28, negatives included, behaves like 0.
        return when (index) {
            0 -> scope.a(AnalyticsTracker::class, null, null)
            1 -> scope.a(AccountRepository::class, null, null)
            2 -> scope.a(AccountRepository::class, null, null)
            3 -> scope.a(com.facebook.appevents.l::class, null, null)
            4 -> scope.a(AccountRepository::class, null, null)
            5 -> scope.a(RecipeApi::class, null, null)
            6 -> scope.a(UserApi::class, null, null)
            7 -> scope.a(AnalyticsTracker::class, null, null)
            8 -> scope.a(AuthApi::class, null, null)
            9 -> scope.a(UserApi::class, null, null)
            10 -> scope.a(RewardApi::class, null, null)
            11 -> scope.a(InjectedService::class, null, null)
            12 -> scope.a(ErrorSubject::class, null, null)
            13 -> scope.a(AuthApi::class, null, null)
            14 -> scope.a(RecipeRepository::class, null, null)
            15 -> scope.a(AnalyticsTracker::class, null, null)
            16 -> scope.a(AccountRepository::class, null, null)
            17 -> scope.a(RewardApi::class, null, null)
            18 -> scope.a(RecipeApi::class, null, null)
            19 -> scope.a(UserApi::class, null, null)
            20 -> scope.a(ErrorSubject::class, null, null)
            21 -> scope.a(UtilsApi::class, null, null)
            22 -> scope.a(UtilsApi::class, null, null)
            23 -> scope.a(RecipeRepository::class, null, null)
            24 -> scope.a(TranslationManager::class, null, null)
            25 -> scope.a(RecipeRepository::class, null, null)
            26 -> scope.a(com.facebook.appevents.l::class, null, null)
            27 -> scope.a(RecipeRepository::class, null, null)
            28 -> scope.a(AnalyticsTracker::class, null, null)
            else -> scope.a(AnalyticsTracker::class, null, null)
        }
    }
}
