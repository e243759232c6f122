/*
 * Starts an account sync whenever a notification is about to display; the event itself is left
 * unread.
 */
package app.core

import com.onesignal.notifications.INotificationLifecycleListener
import com.onesignal.notifications.INotificationWillDisplayEvent

class WillDisplayListener(private val accountRepository: AccountRepository) : INotificationLifecycleListener {
    override fun onWillDisplay(event: INotificationWillDisplayEvent) {
        this.accountRepository.startSync()
    }
}
