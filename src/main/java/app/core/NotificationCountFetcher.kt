/*
 * Fetches the notification count through the owner's user API and emits it on the owner's event
 * subject; any exception is only printed.
 */
package app.core

class NotificationCountFetcher(private val owner: AccountRepository) {
    suspend fun fetch() {
        try {
            val response = owner.userApi.getNotificationCount()
            owner.eventSubject.onNext(response.count)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
