package auth

import android.os.Handler
import android.os.HandlerThread
import app.dispatch.TaskRunnable
import com.google.android.gms.common.logging.Logger
import com.google.firebase.FirebaseApp

/** Refreshes the signed-in user's token of an app: after a failure, again after a growing delay. */
class TokenRefresher(app: FirebaseApp) {
    @Volatile
    @JvmField
    var nextRefreshTimeMillis: Long = 0L

    /** Seconds before the next try after a failure: 30, doubled up to 960. */
    @Volatile
    @JvmField
    var delaySeconds: Long = 30L

    @JvmField
    val handler: Handler = Handler(HandlerThread("TokenRefresher", 10).apply { start() }.looper)

    @JvmField
    val refreshRunnable: Runnable = TaskRunnable(this, app.name)

    companion object {
        @JvmField
        val logger = Logger("TokenRefresher", "FirebaseAuth:")
    }
}
