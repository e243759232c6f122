package app.billing

import java.util.concurrent.atomic.AtomicBoolean

/** Connection state of the Play billing client that Facebook's purchase logging listens to. */
object FollowersViewModel {
    @JvmField
    val isConnected = AtomicBoolean(false)
}
