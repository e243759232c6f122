/*
 * Acts as a no-argument function that looks up one dependency in the Koin root scope each time it
 * is invoked, with the constructor's index choosing the type; callers get the result as Any and
 * must cast it.
 */
package ui.recipe.playlist

import app.events.ErrorSubject
import app.core.RecipeRepository
import app.core.SessionManager
import app.util2.AnalyticsTracker
import common.InsetsHolder as DisplayInfo
import com.valnetec.cooking.repo.AuthApi
import com.valnetec.cooking.repo.RecipeApi
import com.valnetec.cooking.repo.UserApi
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent

/** Resolves one of several dependencies from the Koin root scope, chosen by [index]. */
@OptIn(KoinInternalApi::class)
class DependencyProvider(
    private val koinHolder: KoinComponent,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        val koin = koinHolder.getKoin().scopeRegistry.rootScope
        // Several indices share a type: 1, 4 and 11 give SessionManager; 5, 8 and any index
        // outside 0..11 give AnalyticsTracker; 7 and 9 give ErrorSubject.
        return when (index) {
            0 -> koin.get(RecipeRepository::class, null, null)
            1 -> koin.get(SessionManager::class, null, null)
            2 -> koin.get(DisplayInfo::class, null, null)
            3 -> koin.get(RecipeApi::class, null, null)
            4 -> koin.get(SessionManager::class, null, null)
            5 -> koin.get(AnalyticsTracker::class, null, null)
            6 -> koin.get(UserApi::class, null, null)
            7 -> koin.get(ErrorSubject::class, null, null)
            8 -> koin.get(AnalyticsTracker::class, null, null)
            9 -> koin.get(ErrorSubject::class, null, null)
            10 -> koin.get(AuthApi::class, null, null)
            11 -> koin.get(SessionManager::class, null, null)
            else -> koin.get(AnalyticsTracker::class, null, null)
        }
    }
}
