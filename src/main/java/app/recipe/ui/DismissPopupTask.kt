/*
 * Waits duration ms, clears the activity's timer job, then dismisses the popup unless finishing.
 */
package app.recipe.ui

import kotlinx.coroutines.delay

suspend fun dismissPopupTask(duration: Int, activity: BaseActivity) {
    delay(duration.toLong())
    activity.coroutineScope = null
    if (activity.isFinishing) return
    activity.popupWindow?.dismiss()
}
