/*
 * Handles events from an RxJava stream for one activity, acting only while it is resumed. An
 * ErrorEvent shows its message in a snackbar when the settings report a connection. A LogoutEvent
 * restarts MainActivity in a fresh task.
 */
package app.recipe.ui

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import androidx.lifecycle.Lifecycle
import app.core.NetworkMonitor
import app.events.ErrorEvent
import app.events.LogoutEvent
import com.valnetec.cooking.ui.MainActivity
import com.safedk.android.utils.Logger
import io.reactivex.rxjava3.functions.Consumer as b_2

class NavigationEventHandler(val activity: BaseActivity) : b_2<Any> {
    override fun accept(event: Any) {
        // Events are only handled while the activity is resumed
        if (activity.lifecycle.currentState.compareTo(Lifecycle.State.RESUMED) < 0) return
        // Error events arriving while not connected are dropped, and the return keeps them from
        // reaching the logout check.
        if (event is ErrorEvent && activity.settingsHolder.connected) {
            val message = SpannableString(event.message)
            activity.submitData(
                SnackbarParams(
                    "\ud83d\ude35",
                    message,
                ),
            )
            return
        }
        if (event is LogoutEvent) {
            // Together the two flags clear the existing task, so MainActivity becomes its only
            // activity.
            val intent = Intent(activity, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
            safedkStartActivity(activity, intent)
        }
    }

    companion object {
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
