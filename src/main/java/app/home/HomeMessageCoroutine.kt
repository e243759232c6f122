/*
 * Suspend block that waits 300 ms, shows a fixed string for messageId, waits another 300 ms and
 * then logs a ShowCoinsEvent.
 */
package app.home

import com.valnetec.cooking.ui.home.HomeActivity
import events.ShowCoinsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HomeMessageCoroutine(
	val activity: HomeActivity, val messageId: Int,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(p1: CoroutineScope) {
		val j1 = activity
		delay(300)
		val string = j1.getString(2132017277)
		j1.handleMessage(messageId, string)
		delay(300)
		val showCoinsEvent = ShowCoinsEvent()
		j1.analytics.log(showCoinsEvent)
	}
}
