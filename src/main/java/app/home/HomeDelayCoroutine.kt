/*
 * Suspend block that waits 300 ms, shows a string on the last selected tab (tab 0 if there is
 * none), logs a ShowDialogEvent and then waits another 1300 ms.
 */
package app.home

import com.valnetec.cooking.ui.home.HomeActivity
import app.events.ShowDialogEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HomeDelayCoroutine(
	val activity: HomeActivity,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(p1: CoroutineScope) {
		delay(300)
		val j1 = activity
		val i2 = j1.lastSelectedTab ?: 0
		val string = j1.getString(2132017275)
		j1.handleMessage(i2, string)
		val showDialogEvent = ShowDialogEvent()
		j1.analytics.log(showDialogEvent)
		delay(1300)
	}
}
