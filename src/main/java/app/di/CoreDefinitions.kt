/*
 * Builds one object per numeric id from the receiver. Ids 5, 10 and 18-20 cast the receiver to a
 * Koin Scope and read the Context from it, and the other ids up to 17 construct app objects with
 * no arguments. Ids 18-20 expose Android services derived from that Context: private shared
 * preferences, resources and this app's package info. Any other id treats the receiver as a Glide
 * DataSource and picks an image transition for it.
 */
package app.di

import android.content.Context
import app.core.NetworkMonitor
import app.core.RecipeRepository
import app.core.SessionManager
import app.core.TranslationManager
import app.core.UnitFormatter
import app.core.UserComponent
import app.feed2.RaffleTicketViewModel
import app.history.HistoryDetailViewModel
import app.home.HomeViewModel
import app.quest.QuestAnswerSubmitter
import app.recipe.ui.RecipeDetailViewModel
import app.reward.RewardListViewModel
import app.valbetro.ValbeTroSendViewModel
import app.valbetro.ValbeTroViewModel
import app.reward.FollowListViewModel
import app.home.quest.TransferViewModel
import app.util2.ContextHelper
import com.bumptech.glide.load.DataSource as CacheStrategy
import org.koin.android.error.MissingAndroidContextException as ResolutionException
import logging.DebugLogger
import org.koin.core.error.NoDefinitionFoundException
import org.koin.core.scope.Scope
import app.media.CrossFadeTransition
import app.media.NoTransition
import ui.recipe.playlist.RecipeViewModel
import java.util.Objects

/** Creates the definition selected by [id]; the last one picks an image transition. */
class CoreDefinitions(val id: Int) : (Any?, Any?) -> Any? {

    /**
     * Casts are not checked against the id, so a receiver of the wrong type throws
     * ClassCastException. The argument is read only by the last branch.
     */
    override fun invoke(receiver: Any?, argument: Any?): Any? {
        return when (id) {
            0 -> RaffleTicketViewModel()
            1 -> TransferViewModel()
            2 -> SessionManager()
            3 -> QuestAnswerSubmitter()
            4 -> RecipeViewModel()
            5 -> UserComponent((receiver as Scope).get(Context::class, null, null) as Context)
            6 -> UnitFormatter()
            7 -> RecipeRepository()
            8 -> HomeViewModel()
            9 -> NetworkMonitor()
            10 -> ContextHelper((receiver as Scope).get(Context::class, null, null) as Context)
            11 -> TranslationManager()
            12 -> RewardListViewModel()
            13 -> RecipeDetailViewModel()
            14 -> HistoryDetailViewModel()
            15 -> ValbeTroSendViewModel()
            16 -> ValbeTroViewModel()
            17 -> FollowListViewModel()
            18 -> {
                val scope = receiver as Scope
                val context = try {
                    scope.get(Context::class, null, null) as Context
                } catch (e: NoDefinitionFoundException) {
                    // Only a missing definition is rewrapped, as Koin's
                    // MissingAndroidContextException with a hint to call androidContext(). Other
                    // failures propagate unchanged.
                    throw ResolutionException(
                        "Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.",
                    )
                }
                val applicationContext = context.applicationContext
                // The file is opened through the application context with a name read from a
                // string resource. MODE_PRIVATE keeps it readable only by this app.
                applicationContext.getSharedPreferences(applicationContext.getString(2132017278), Context.MODE_PRIVATE)
            }
            19 -> {
                val context = (receiver as Scope).get(Context::class, null, null) as Context
                context.resources
            }
            20 -> {
                val context = (receiver as Scope).get(Context::class, null, null) as Context
                // Flags 0 request the basic PackageInfo for the app's own package, without
                // optional sections such as activities or signatures.
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            else -> {
                // Both casts throw on a mismatch: the receiver must be a Glide DataSource and the
                // argument a Boolean.
                val dataSource = receiver as CacheStrategy
                argument as Boolean
                Objects.toString(dataSource)
                DebugLogger.log(*arrayOf<Any>())
                // Any source other than REMOTE yields null, so no transition is returned for it.
                if (dataSource == CacheStrategy.REMOTE) {
                    if (dataSource == CacheStrategy.MEMORY_CACHE) NoTransition.instance else CrossFadeTransition(300)
                } else {
                    null
                }
            }
        }
    }
}
