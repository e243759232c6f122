/*
 * Emits exactly one user to the collector. A cached user is emitted directly; otherwise the
 * repository is refreshed once. A failed refresh, or a successful one that still leaves no user,
 * emits an empty `User()`.
 */
package app.recipe.ui

import com.valnetec.cooking.models.user.User
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the current user, refreshing it first when none is cached.
 */
suspend fun UserFlowCoroutine(accountViewModel: AccountViewModel, collector: FlowCollector<User>) {
    val u = accountViewModel.getRepository().user
    if (u != null) {
        collector.emit(u)
    } else {
        val r = accountViewModel.getRepository().refreshUser()
        // A refresh reported as successful but leaving no user is logged to Crashlytics before the
        // empty user is emitted.
        if (r) {
            if (accountViewModel.getRepository().user == null) {
                FirebaseCrashlytics.getInstance().log("user is null")
                collector.emit(User())
            } else {
                collector.emit(accountViewModel.getRepository().user!!)
            }
        } else {
            collector.emit(User())
        }
    }
}
