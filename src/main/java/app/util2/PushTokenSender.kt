/*
 * Sends the push token through the UserApi held in eventTracker, printing and swallowing any
 * Exception the call raises.
 */
package app.util2

import com.valnetec.cooking.repo.PushTokenRequest
import com.valnetec.cooking.repo.UserApi
import com.valnetec.cooking.utils.MyFirebaseMessagingService

suspend fun MyFirebaseMessagingService.sendPushToken(token: String) {
    try {
        val s: UserApi = this@sendPushToken.eventTracker.value
        s.updatePushToken(PushTokenRequest(token = token))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
